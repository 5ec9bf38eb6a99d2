package com.pingan.project.lib_comm.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folder for files the user saves (pictures, the WeChat QR code).
 */
public class FileTool {

    private static final String ROOT_DIR = "pingan";

    private FileTool() {
    }

    /**
     * The app's folder on shared storage, created if missing, ending with "/". Where shared
     * storage cannot be written, the app's own external files folder is used instead.
     */
    public static String getRootFilePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), ROOT_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            dir = Utils.getContext().getExternalFilesDir(null);
            if (dir == null) {
                dir = Utils.getContext().getFilesDir();
            }
        }
        return dir.getAbsolutePath() + "/";
    }
}
