/*
 * Writes to Android's log at debug, info and warn levels, under the tag "pingan" unless one is
 * given.
 */
package com.pingan.project.pingan.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "pingan";

    public static void debug(String msg) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
