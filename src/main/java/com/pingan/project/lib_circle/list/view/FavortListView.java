/*
 * TextView that stores an ISpanClick listener for its clickable text and lets a TopicAdapter bind
 * itself to the view.
 */
package com.pingan.project.lib_circle.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pingan.project.lib_circle.edit.topic.TopicAdapter;
import com.pingan.project.lib_circle.list.view.spannable.ISpanClick;

public class FavortListView extends TextView {

    /**
     * Null until setSpanClickListener is called, and returned unchanged by the getter.
     */
    private ISpanClick mSpanClickListener;

    public void setSpanClickListener(ISpanClick listener) {
        mSpanClickListener = listener;
    }

    public ISpanClick getSpanClickListener() {
        return mSpanClickListener;
    }


    public FavortListView(Context context) {
        super(context);
    }

    public FavortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The adapter is not kept here; the view is handed to bindListView, and a null adapter throws
     * NullPointerException.
     */
    public void setAdapter(TopicAdapter adapter) {
        adapter.bindListView(this);
    }


}
