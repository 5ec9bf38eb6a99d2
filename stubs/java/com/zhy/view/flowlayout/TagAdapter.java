// Working replacement for hongyang's FlowLayout (com.zhy.view.flowlayout): the tags' data and views.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The layout shows the data again. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.showTags();
        }
    }
}
