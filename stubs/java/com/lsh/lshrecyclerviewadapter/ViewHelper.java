// Stands in for the lshrecyclerviewadapter library (com.lsh.lshrecyclerviewadapter), written for
// this project from its callers.
package com.lsh.lshrecyclerviewadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHelper {

    /**
     * Prepares a status view to be shown as a row of the list: full width, as tall as its content.
     */
    public View initStatusView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
