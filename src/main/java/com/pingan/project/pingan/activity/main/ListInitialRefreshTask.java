/*
 * A Runnable that starts the homework list's pull-to-refresh from code, so the first load shows
 * the same spinner and runs the same handler as a manual pull.
 */
package com.pingan.project.pingan.activity.main;

/**
 * Starts the list's refresh.
 */
class ListInitialRefreshTask implements Runnable {

    private final HomeWorkListActivity activity;

    ListInitialRefreshTask(HomeWorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
