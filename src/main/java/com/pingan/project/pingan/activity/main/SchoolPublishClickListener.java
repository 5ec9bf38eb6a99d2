package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.view.View;

/**
 * 发布 a school notice (Type 1); the edit screen's result 100 refreshes the list.
 */
class SchoolPublishClickListener implements View.OnClickListener {

    private final NoticeListActivity activity;

    SchoolPublishClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, NoticeEditActivity.class).putExtra("Type", "1"), 1);
    }
}
