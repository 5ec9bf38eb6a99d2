/*
 * Retries loading the notices by starting the pull-to-refresh from code, so the retry shows the
 * usual spinner and runs through the refresh handler.
 */
package com.pingan.project.pingan.activity.main;

import android.view.View;

/**
 * After an error: load again.
 */
class RetryClickListener implements View.OnClickListener {

    private final NoticeListActivity activity;

    RetryClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.autoRefresh();
    }
}
