/*
 * Sends debug and error lines to android.util.Log under one fixed tag and drops every message when
 * the build flag is off.
 */
package com.pingan.project.lib_comm.utils;

import android.util.Log;

import com.pingan.project.lib_comm.BuildConfig;

/**
 * Debug log that prints only when BuildConfig.LOG_DEBUG is on.
 */
public class L {

    private static final String TAG = "pingan";

    private L() {
    }

    public static void d(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
