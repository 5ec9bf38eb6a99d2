/*
 * Passes dp-to-pixel conversion to the lib_comm DensityUtil, named in full because both classes
 * share a name.
 */
package com.pingan.project.pingan.util;

import android.content.Context;

/**
 * dp → px
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return com.pingan.project.lib_comm.utils.DensityUtil.dip2px(context, dpValue);
    }
}
