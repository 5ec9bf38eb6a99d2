package com.pingan.project.pingan.three.ui.classes.class_photos.detail;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a comment row: no action of its own, the press goes on as a tap.
 */
class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ClassPhotoAlbumDetailAct act;

    CommentItemLongClickListener(ClassPhotoAlbumDetailAct act) {
        this.act = act;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
