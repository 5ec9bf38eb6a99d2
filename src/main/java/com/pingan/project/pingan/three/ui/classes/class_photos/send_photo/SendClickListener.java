/*
 * On a click, hands over to the activity's presenter, which checks, uploads and saves the photos.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.send_photo;

import android.view.View;

/**
 * 发送.
 */
class SendClickListener implements View.OnClickListener {
    private final SendPhotoAct act;

    SendClickListener(SendPhotoAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        act.presenter.send();
    }
}
