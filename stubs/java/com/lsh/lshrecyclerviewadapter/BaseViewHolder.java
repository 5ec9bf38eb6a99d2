// Stands in for the lshrecyclerviewadapter library (com.lsh.lshrecyclerviewadapter), written for
// this project from its callers.
package com.lsh.lshrecyclerviewadapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseAdapter. Views looked up once by id are kept, so rebinding a recycled row does
 * not search the row again.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V retrieveView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
