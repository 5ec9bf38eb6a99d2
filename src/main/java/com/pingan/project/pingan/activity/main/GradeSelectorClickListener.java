/*
 * Tapping the title opens the grade popup through the screen's showGradePopup.
 */
package com.pingan.project.pingan.activity.main;

import android.view.View;

/**
 * The title picks the grade.
 */
class GradeSelectorClickListener implements View.OnClickListener {

    private final SignInForManagerActivity activity;

    GradeSelectorClickListener(SignInForManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGradePopup();
    }
}
