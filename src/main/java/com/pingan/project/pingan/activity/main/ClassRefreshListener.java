/*
 * A swipe on the class screen reloads its sign-in data through loadSignInfo.
 */
package com.pingan.project.pingan.activity.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe: the class's statistics again.
 */
class ClassRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final SignInForClassActivity activity;

    ClassRefreshListener(SignInForClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadSignInfo();
    }
}
