/*
 * Static-only helper that scales dp by the display density; for example 3dp at density 1.5 is 4.5,
 * rounded up to 5.
 */
package com.pingan.project.lib_teacher_class;

import android.content.Context;

/**
 * dp 转 px，四舍五入到整像素。
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
