/*
 * Pulling down reloads the comments from page 1; it shares page with the load-more listener, which
 * raises it.
 */
package com.pingan.project.pingan.activity.main;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Pull down: the first page again.
 */
class DetailRefreshHandler extends PtrDefaultHandler {

    private final HomeWorkDetailActivity activity;

    DetailRefreshHandler(HomeWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.page = 1;
        activity.loadComments();
    }
}
