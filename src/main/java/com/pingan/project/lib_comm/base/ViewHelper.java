/*
 * Gives a status view RecyclerView layout params that span the full width and wrap its height, so
 * it can be added as a list row.
 */
package com.pingan.project.lib_comm.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHelper {

    /**
     * 初始化顶部样式
     */
    public View initStatusView(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

}
