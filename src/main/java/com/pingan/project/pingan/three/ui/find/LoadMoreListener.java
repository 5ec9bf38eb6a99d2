/*
 * On a pull-up, advances the fragment's page counter and loads that page; CommentCallback steps
 * the counter back if the load fails.
 */
package com.pingan.project.pingan.three.ui.find;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Pull up: the next page of comments.
 */
class LoadMoreListener implements OnLoadMoreListener {
    private final NewsCommentListFragment fragment;

    LoadMoreListener(NewsCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.page++;
        fragment.loadComments();
    }
}
