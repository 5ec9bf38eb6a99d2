/*
 * When a pull-down refresh begins, starts a reload of the notice list's first page through
 * NoticeListActivity.refreshFirstPage.
 */
package com.pingan.project.pingan.activity.main;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Pull down: the first page again.
 */
class RefreshHandler extends PtrDefaultHandler {

    private final NoticeListActivity activity;

    RefreshHandler(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The page-1 branch in NoticeListCallback then replaces the list instead of appending to
        // it.
        activity.refreshFirstPage();
    }
}
