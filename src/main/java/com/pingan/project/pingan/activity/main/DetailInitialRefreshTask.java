/*
 * A runnable that starts the homework comments' refresh through the refresh layout's autoRefresh.
 */
package com.pingan.project.pingan.activity.main;

/**
 * Starts the comments's refresh.
 */
class DetailInitialRefreshTask implements Runnable {

    private final HomeWorkDetailActivity activity;

    DetailInitialRefreshTask(HomeWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
