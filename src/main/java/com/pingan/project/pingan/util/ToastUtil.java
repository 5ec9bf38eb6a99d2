package com.pingan.project.pingan.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示: one toast at a time, a new one replaces the last.
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String msg) {
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
