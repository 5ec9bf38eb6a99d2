/*
 * Forwards the notice list's pull-up to NoticeListActivity.loadNextPage. NoticeListCallback then
 * appends that page, or lowers page again if the request fails.
 */
package com.pingan.project.pingan.activity.main;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Pull up: the next page.
 */
class LoadMoreListener implements OnLoadMoreListener {

    private final NoticeListActivity activity;

    LoadMoreListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.loadNextPage();
    }
}
