package com.pingan.project.lib_circle.detail;

/**
 * A tap on a comment row, by its index in the comment list.
 */
public interface OnCommentItemClickListener {
    void onItemClickListener(int position);
}
