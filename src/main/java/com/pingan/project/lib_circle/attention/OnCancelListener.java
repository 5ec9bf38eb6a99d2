package com.pingan.project.lib_circle.attention;

/**
 * A tap on a followed user's follow button, by row.
 */
public interface OnCancelListener {
    void cancel(int position);
}
