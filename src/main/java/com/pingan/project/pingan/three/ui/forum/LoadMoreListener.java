/*
 * On a pull up, increments the detail screen's comment page and loads it; the presenter reads that
 * page from the view.
 */
package com.pingan.project.pingan.three.ui.forum;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 加载更多: the next page of comments.
 */
class LoadMoreListener implements OnLoadMoreListener {

    private final ForumDetailAct host;

    LoadMoreListener(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void loadMore() {
        host.pageIndex++;
        host.presenter.loadComments();
    }
}
