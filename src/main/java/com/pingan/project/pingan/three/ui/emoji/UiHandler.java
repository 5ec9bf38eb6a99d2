/*
 * Receives SHOW_EMOJI after FaceClickListener's delay and makes the panel visible, setting
 * emojiShown so that the next face tap swaps back to the keyboard.
 */
package com.pingan.project.pingan.three.ui.emoji;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Shows the emoji panel on the main thread.
 */
class UiHandler extends Handler {
    static final int SHOW_EMOJI = 1;
    private final EmojiDialogFragment fragment;

    UiHandler(EmojiDialogFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored. A null panel makes the message a no-op, and emojiShown
        // stays as it was.
        if (msg.what == SHOW_EMOJI && fragment.emojiContainer != null) {
            fragment.emojiContainer.setVisibility(View.VISIBLE);
            fragment.emojiShown = true;
        }
    }
}
