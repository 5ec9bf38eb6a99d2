/*
 * Starts the detail screen's pull-to-refresh from code, as if the user had pulled down, whenever
 * the runnable is run.
 */
package com.pingan.project.pingan.three.ui.forum;

/**
 * 首次刷新.
 */
class AutoRefreshRunnable implements Runnable {

    private final ForumDetailAct host;

    AutoRefreshRunnable(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.refreshLayout.autoRefresh();
    }
}
