package com.pingan.project.pingan.three.ui.emoji;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The face button: the emoji panel instead of the keyboard, or the keyboard again.
 */
class FaceClickListener implements View.OnClickListener {
    private final EmojiDialogFragment fragment;

    FaceClickListener(EmojiDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager keyboard = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (fragment.emojiShown) {
            fragment.emojiContainer.setVisibility(View.GONE);
            fragment.emojiShown = false;
            keyboard.showSoftInput(fragment.contentEdit, 0);
        } else {
            keyboard.hideSoftInputFromWindow(fragment.contentEdit.getWindowToken(), 0);
            // the panel comes once the keyboard has gone, so the dialog does not jump
            fragment.uiHandler.sendEmptyMessageDelayed(UiHandler.SHOW_EMOJI, 100);
        }
    }
}
