/*
 * Reads the screen width in pixels from the resources' display metrics.
 */
package com.pingan.project.pingan.util;

import android.content.Context;

/**
 * 屏幕
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
