/*
 * Handles the title's add button: a two-item dialog either starts the camera with a fresh file in
 * the app's external pictures folder or opens PhotoAlbumAct with the CLASS_PHOTO_ALBUM share name.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.UserManager;

import java.io.File;
import java.util.Arrays;

/**
 * The title's add button: photos from the camera (request 2) or the device's pictures (request
 * 100), to send.
 */
class RightClickListener implements View.OnClickListener {
    private final ClassPhotosAct act;

    RightClickListener(ClassPhotosAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showListDialog(act, "上传照片", Arrays.asList("拍照", "从相册选择"), (parent, view, position, id) -> {
            DialogUtil.dismissDialog(act);
            if (position == 0) {
                // The current time in milliseconds makes each file name distinct.
                File photo = new File(act.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "class_photo_" + System.currentTimeMillis() + ".jpg");
                photo.getParentFile().mkdirs();
                // Stored before launching because the camera, given EXTRA_OUTPUT, returns no path;
                // the result handler reads it back from UserManager.
                UserManager.getInstance(act).setCameraPath(photo.getAbsolutePath());
                // The authority must match the FileProvider declared in the manifest as the
                // package name plus .fileprovider.
                Uri uri = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", photo);
                act.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), 2);
            } else {
                act.startActivityForResult(new Intent(act, PhotoAlbumAct.class).putExtra("shareName", "CLASS_PHOTO_ALBUM"), 100);
            }
        }, true);
    }
}
