/*
 * On a click, opens a text input dialog and passes any non-empty reply to the activity's presenter
 * as a new comment.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.detail;

import android.text.TextUtils;
import android.view.View;

import com.pingan.project.pingan.util.DialogUtil;

/**
 * 评论: the input, then the comment is sent.
 */
class CommentClickListener implements View.OnClickListener {
    private final ClassPhotoAlbumDetailAct act;

    CommentClickListener(ClassPhotoAlbumDetailAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showInputDialog(act, "评论", "说点什么吧", text -> {
            // Empty or null text is dropped, so no blank comment reaches the presenter.
            if (!TextUtils.isEmpty(text)) {
                act.presenter.comment(text);
            }
        });
    }
}
