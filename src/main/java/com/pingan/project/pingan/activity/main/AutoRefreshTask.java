/*
 * A runnable that starts the notice list's refresh through the refresh layout's autoRefresh.
 */
package com.pingan.project.pingan.activity.main;

/**
 * Starts the list's refresh.
 */
class AutoRefreshTask implements Runnable {

    private final NoticeListActivity activity;

    AutoRefreshTask(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
