/*
 * Handles a choice in the avatar dialog: it closes the dialog first, then opens the camera for the
 * first item or the gallery for any other item.
 */
package com.pingan.project.pingan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.util.DialogUtil;

/**
 * 上传头像: 0 拍照, 1 从手机相册选择.
 */
class AvatarPickCallback implements AdapterView.OnItemClickListener {

    private final UserDetailMessageActivity host;

    AvatarPickCallback(UserDetailMessageActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogUtil.dismissDialog(host);
        if (position == 0) {
            host.openCamera();
        } else {
            host.openGallery();
        }
    }
}
