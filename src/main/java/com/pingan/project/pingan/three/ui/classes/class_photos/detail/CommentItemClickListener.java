/*
 * Sends a tap on any comment row to the activity's comment button listener, so a row tap opens the
 * same comment dialog.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.detail;

import android.view.View;
import android.widget.AdapterView;

/**
 * A comment row opens the comment input too.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
    private final ClassPhotoAlbumDetailAct act;

    CommentItemClickListener(ClassPhotoAlbumDetailAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is not passed on, so the new comment is not tied to the tapped row.
        act.commentClickListener.onClick(view);
    }
}
