/*
 * Toggles between the article and its comments: if the comment fragment exists and is visible the
 * article is shown, otherwise the comments are.
 */
package com.pingan.project.pingan.three.ui.news_detail;

import android.view.View;

/**
 * The title's more button: between the article and its comments.
 */
class NewsMenuClickListener implements View.OnClickListener {
    private final NewsDetailAct act;

    NewsMenuClickListener(NewsDetailAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        if (act.commentFragment != null && act.commentFragment.isVisible()) {
            act.showDetailFragment();
        } else {
            act.showCommentFragment();
        }
    }
}
