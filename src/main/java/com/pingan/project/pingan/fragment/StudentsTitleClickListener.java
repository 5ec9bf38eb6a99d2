/*
 * A tap on the title of SignInStudentsFragment opens its grade popup through showPopup.
 */
package com.pingan.project.pingan.fragment;

import android.view.View;

/**
 * The title picks the grade.
 */
class StudentsTitleClickListener implements View.OnClickListener {

    private final SignInStudentsFragment fragment;

    StudentsTitleClickListener(SignInStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopup();
    }
}
