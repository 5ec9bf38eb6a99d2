package com.pingan.project.lib_comm.utils;

/**
 * Guards against double taps: a tap within MIN_DELAY_TIME of the last accepted one is fast.
 */
public class FastClickUtils {

    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    private FastClickUtils() {
    }

    /**
     * True for a repeated tap, which the caller ignores. Only accepted taps restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
