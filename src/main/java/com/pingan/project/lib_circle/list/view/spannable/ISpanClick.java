package com.pingan.project.lib_circle.list.view.spannable;

/**
 * A tap on a clickable span, by the position its span was built with.
 */
public interface ISpanClick {
    void onClick(int position);
}
