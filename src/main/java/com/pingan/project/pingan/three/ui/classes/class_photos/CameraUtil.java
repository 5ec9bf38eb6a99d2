package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.content.Context;

import com.pingan.project.pingan.util.UserManager;

/**
 * The camera's picture: it waits for the send screen, which adds it to the photos to send.
 */
public class CameraUtil {

    public static void handleCameraResult(Context context, String path) {
        UserManager.getInstance(context).setPendingPhoto(path);
        UserManager.getInstance(context).clearCameraPath();
    }
}
