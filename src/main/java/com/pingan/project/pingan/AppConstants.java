package com.pingan.project.pingan;

import android.os.Environment;

/**
 * 常量: folders and the decoder download address (its host through the campus.server setting).
 */
public class AppConstants {

    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/pingan/images/";

    public static final String SO_URL_PREFIX = System.getProperty("campus.server", "http://www.app.example:8090") + "/public/so/";

    public static final String SO_DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/pingan/download/";

    public static final String SO_LIB_DIR = "/data/data/com.pingan.project.pingan/app_libs/";
}
