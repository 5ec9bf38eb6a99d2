/*
 * Forwards a tap on the save button to HomeWorkCommentActivity.submit and keeps no state of its
 * own.
 */
package com.pingan.project.pingan.activity.main;

import android.view.View;

/**
 * 保存 the comment.
 */
class SubmitClickListener implements View.OnClickListener {

    private final HomeWorkCommentActivity activity;

    SubmitClickListener(HomeWorkCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
