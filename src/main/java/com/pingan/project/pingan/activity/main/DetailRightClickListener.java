/*
 * Opens the comment screen for the shown homework and passes its hw_id as the HomeworkId extra.
 */
package com.pingan.project.pingan.activity.main;

import android.content.Intent;
import android.view.View;

/**
 * 点评: the comment screen for this homework.
 */
class DetailRightClickListener implements View.OnClickListener {

    private final HomeWorkDetailActivity activity;

    DetailRightClickListener(HomeWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, HomeWorkCommentActivity.class).putExtra("HomeworkId", activity.homework.getHw_id()));
    }
}
