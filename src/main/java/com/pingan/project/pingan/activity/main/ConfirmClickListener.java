/*
 * The confirm button only calls the edit screen's submitNotice.
 */
package com.pingan.project.pingan.activity.main;

import android.view.View;

/**
 * 确认发布
 */
class ConfirmClickListener implements View.OnClickListener {

    private final NoticeEditActivity activity;

    ConfirmClickListener(NoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitNotice();
    }
}
