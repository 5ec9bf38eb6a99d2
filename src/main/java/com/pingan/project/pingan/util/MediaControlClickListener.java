package com.pingan.project.pingan.util;

import android.view.View;

/**
 * The play button of MyMediaControl: the press goes to its OnPlayClickListener.
 */
class MediaControlClickListener implements View.OnClickListener {

    private final MyMediaControl control;

    MediaControlClickListener(MyMediaControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        if (control.listener != null) {
            control.listener.onPlayClicked(v);
        }
    }
}
