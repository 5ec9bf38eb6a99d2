/*
 * Pulling up asks for the next page of comments; page is raised before loadComments is called.
 */
package com.pingan.project.pingan.activity.main;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Pull up: the next page.
 */
class DetailLoadMoreListener implements OnLoadMoreListener {

    private final HomeWorkDetailActivity activity;

    DetailLoadMoreListener(HomeWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.page++;
        activity.loadComments();
    }
}
