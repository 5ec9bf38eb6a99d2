/*
 * Shows the length of the homework text in the count view after every edit.
 */
package com.pingan.project.pingan.activity.main;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts the typed characters.
 */
class ContentTextWatcher implements TextWatcher {

    private final HomeWorkPostActivity activity;

    ContentTextWatcher(HomeWorkPostActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the text after the change is needed, so the other two hooks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is counted, spaces and line breaks included, so "ab c" shows 4.
        activity.countText.setText(String.valueOf(s.length()));
    }
}
