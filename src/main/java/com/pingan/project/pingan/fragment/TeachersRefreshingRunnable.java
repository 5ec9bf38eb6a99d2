package com.pingan.project.pingan.fragment;

/**
 * Shows the refresh while the first load runs.
 */
class TeachersRefreshingRunnable implements Runnable {

    private final SignInTeachersFragment fragment;

    TeachersRefreshingRunnable(SignInTeachersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
