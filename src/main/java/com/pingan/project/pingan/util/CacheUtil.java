package com.pingan.project.pingan.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存: the app's data folder and the size of cache folders.
 */
public class CacheUtil {

    public static String getAppRootPath(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    /**
     * The total size of the files and folders, as B, KB or MB.
     */
    public static String formatCacheSize(File... files) {
        long size = 0;
        for (File file : files) {
            size += sizeOf(file);
        }
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.getDefault(), "%.2fMB", size / 1024.0 / 1024.0);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
