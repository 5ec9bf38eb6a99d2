package com.pingan.project.pingan.fragment;

/**
 * Shows the refresh while the first load runs.
 */
class StudentsRefreshingRunnable implements Runnable {

    private final SignInStudentsFragment fragment;

    StudentsRefreshingRunnable(SignInStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
