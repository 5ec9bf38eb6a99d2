package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.view.View;

/**
 * 布置作业: opens the post screen; its result 100 refreshes the list.
 */
class PublishClickListener implements View.OnClickListener {

    private final HomeWorkListActivity activity;

    PublishClickListener(HomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, HomeWorkPostActivity.class), 1);
    }
}
