// Plain stand-in for Vitamio (io.vov.vitamio.utils): its log hands on to android.util.Log.
package io.vov.vitamio.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
