/*
 * On a click, asks the presenter to like the post unless the activity's liked flag is already set.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.detail;

import android.view.View;

/**
 * 赞, once.
 */
class LikeClickListener implements View.OnClickListener {
    private final ClassPhotoAlbumDetailAct act;

    LikeClickListener(ClassPhotoAlbumDetailAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        if (!act.liked) {
            act.presenter.like();
        }
    }
}
