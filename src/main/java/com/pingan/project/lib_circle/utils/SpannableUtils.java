/*
 * Wraps a whole string in one clickable, coloured NameClickable span and returns it. The two
 * methods differ only in the listener they pass in, TopicClickListener or TopicRefreshListener.
 * Each listener receives the SpannableString itself and an empty string.
 */
package com.pingan.project.lib_circle.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.pingan.project.lib_circle.list.view.spannable.NameClickable;
import com.pingan.project.lib_circle.list.view.spannable.TopicClickListener;
import com.pingan.project.lib_circle.list.view.spannable.TopicRefreshListener;

public class SpannableUtils {

    public static SpannableString setClickableSpan(Context context, String topicStr, int color) {
        SpannableString spannableString = new SpannableString(topicStr);
        TopicClickListener clickListener = new TopicClickListener(context,spannableString,"");
        // The span runs from 0 to length with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at
        // either edge is not clickable.
        spannableString.setSpan(new NameClickable(clickListener, color), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setClickRefresh(Context context, String topicStr, int color) {
        SpannableString spannableString = new SpannableString(topicStr);
        TopicRefreshListener clickListener = new TopicRefreshListener(context,spannableString,"");
        spannableString.setSpan(new NameClickable(clickListener, color), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
