package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.view.View;

/**
 * 发布 a class notice (Type 2); the edit screen's result 100 refreshes the list.
 */
class ClassPublishClickListener implements View.OnClickListener {

    private final NoticeListActivity activity;

    ClassPublishClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, NoticeEditActivity.class).putExtra("Type", "2"), 1);
    }
}
