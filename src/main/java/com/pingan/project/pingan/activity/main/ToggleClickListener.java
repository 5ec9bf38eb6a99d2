/*
 * Opens or closes the subject grid depending on the activity's expanded flag. This listener only
 * reads the flag; collapseTabs and expandTabs are left to change it.
 */
package com.pingan.project.pingan.activity.main;

import android.view.View;

/**
 * Shows or hides the subjects.
 */
class ToggleClickListener implements View.OnClickListener {

    private final HomeWorkPostActivity activity;

    ToggleClickListener(HomeWorkPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.expanded) {
            activity.collapseTabs();
        } else {
            activity.expandTabs();
        }
    }
}
