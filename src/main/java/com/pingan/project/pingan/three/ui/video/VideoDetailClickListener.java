/*
 * Switches the host between its detail and comment fragments on each tap.
 */
package com.pingan.project.pingan.three.ui.video;

import android.view.View;

/**
 * The title's more button: between the video and its comments.
 */
class VideoDetailClickListener implements View.OnClickListener {
    private final VideoDetailAct act;

    VideoDetailClickListener(VideoDetailAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        // A comment fragment not yet created counts as hidden, so the first tap shows the
        // comments.
        if (act.commentFragment != null && act.commentFragment.isVisible()) {
            act.showDetailFragment();
        } else {
            act.showCommentFragment();
        }
    }
}
