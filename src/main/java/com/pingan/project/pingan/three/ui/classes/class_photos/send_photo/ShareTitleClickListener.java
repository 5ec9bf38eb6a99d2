package com.pingan.project.pingan.three.ui.classes.class_photos.send_photo;

import android.view.View;

/**
 * The title's back button: leaves as the back key does (the kept photos are dropped).
 */
class ShareTitleClickListener implements View.OnClickListener {
    private final SendPhotoAct act;

    ShareTitleClickListener(SendPhotoAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        act.onBackPressed();
    }
}
