/*
 * Shows the notice editor's tip text only while the text field is empty, checking after every
 * change.
 */
package com.pingan.project.pingan.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The tip over the empty field goes once something is typed.
 */
class NoticeTextWatcher implements TextWatcher {

    private final NoticeEditActivity activity;

    NoticeTextWatcher(NoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged sees the final content, so clearing, typing and pasting are all
        // covered. GONE also removes the tip's space from the layout.
        activity.tipText.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
