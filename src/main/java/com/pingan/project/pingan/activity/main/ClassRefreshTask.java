package com.pingan.project.pingan.activity.main;

/**
 * Shows the refresh while the first load runs.
 */
class ClassRefreshTask implements Runnable {

    private final SignInForClassActivity activity;

    ClassRefreshTask(SignInForClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
