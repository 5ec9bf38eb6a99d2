/*
 * Forwards the list's load-more event to the host's presenter, which asks for the page after the
 * last one loaded.
 */
package com.pingan.project.pingan.three.ui.school.school_news_fc_show;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * 加载更多: the next page.
 */
class SchoolNewsLoadMoreListener implements OnLoadMoreListener {

    private final SchoolNewsAct host;

    SchoolNewsLoadMoreListener(SchoolNewsAct host) {
        this.host = host;
    }

    @Override
    public void loadMore() {
        host.presenter.loadMore();
    }
}
