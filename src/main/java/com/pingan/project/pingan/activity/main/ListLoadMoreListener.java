/*
 * Turns a pull-up on the homework list into a request for the following page by raising the
 * activity's shared page counter.
 */
package com.pingan.project.pingan.activity.main;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Pull up: the next page.
 */
class ListLoadMoreListener implements OnLoadMoreListener {

    private final HomeWorkListActivity activity;

    ListLoadMoreListener(HomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // LoadHomeworksCallback appends results for any page above 1 and lowers the counter again
        // on error, so a failed page is asked for again next time.
        activity.page++;
        activity.requestHomeworks();
    }
}
