package com.pingan.project.pingan.activity.main;

/**
 * Shows the refresh while the first load runs.
 */
class ManagerRefreshTask implements Runnable {

    private final SignInForManagerActivity activity;

    ManagerRefreshTask(SignInForManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
