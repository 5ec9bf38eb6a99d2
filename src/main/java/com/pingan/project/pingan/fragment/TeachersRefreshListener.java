/*
 * A swipe-to-refresh on SignInTeachersFragment reruns loadData, with no state reset here.
 */
package com.pingan.project.pingan.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe: the school.s teachers again.
 */
class TeachersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SignInTeachersFragment fragment;

    TeachersRefreshListener(SignInTeachersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
