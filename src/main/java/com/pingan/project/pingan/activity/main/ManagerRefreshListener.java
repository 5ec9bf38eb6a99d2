/*
 * Reloads the grade list through SignInForManagerActivity.loadGrades whenever the user swipes
 * down.
 */
package com.pingan.project.pingan.activity.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe: the school.s grades again.
 */
class ManagerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SignInForManagerActivity activity;

    ManagerRefreshListener(SignInForManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // ManagerHandler turns the spinner off once the reloaded grades arrive.
        activity.loadGrades();
    }
}
