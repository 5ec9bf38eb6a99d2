package com.pingan.project.lib_comm.utils;

import android.content.Context;

/**
 * Holds the application context for helpers that are called without one (request signing,
 * network checks, screen size). BaseApp calls init in onCreate.
 */
public class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
