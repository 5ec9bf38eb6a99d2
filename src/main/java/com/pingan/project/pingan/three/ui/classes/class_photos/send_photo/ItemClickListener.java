package com.pingan.project.pingan.three.ui.classes.class_photos.send_photo;

import android.view.View;
import android.widget.AdapterView;

/**
 * A photo opens the picture pager, where it can be removed.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final SendPhotoAct act;

    ItemClickListener(SendPhotoAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        act.openImageZoom(position);
    }
}
