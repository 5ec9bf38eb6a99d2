/*
 * A swipe-to-refresh on SignInStudentsFragment reruns loadSignInData, with no state reset here.
 */
package com.pingan.project.pingan.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe: the school's grades again.
 */
class StudentsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SignInStudentsFragment fragment;

    StudentsRefreshListener(SignInStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadSignInData();
    }
}
