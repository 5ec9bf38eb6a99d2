/*
 * Writes the intro text, or on failure the error message itself, into the host fragment's
 * desTextView, so an error replaces any text shown before.
 */
package com.pingan.project.pingan.three.ui.school.school_intro;

import com.pingan.project.pingan.net.BaseCC;

/**
 * 学校简介的文字 shown on its tab.
 */
class SchoolIntroCallback extends BaseCC<String> {

    private final SchoolIntroFragment host;

    SchoolIntroCallback(SchoolIntroFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish(String result) {
        host.desTextView.setText(result);
    }

    @Override
    public void onError(String message) {
        host.desTextView.setText(message);
    }
}
