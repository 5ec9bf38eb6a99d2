/*
 * Builds the same tags as SelectedTabAdapter but with the selected flag off, so the hidden tabs
 * render unselected.
 */
package com.pingan.project.pingan.three.ui.find.parents_class;

import android.content.Context;
import android.view.LayoutInflater;

import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The tabs not shown, in the tab popup.
 */
public class UnselectedTabAdapter extends SelectedTabAdapter {

    public UnselectedTabAdapter(Context context, List<ParentsClassViewBean> tabs, LayoutInflater inflater, TagFlowLayout flowLayout) {
        super(tabs, inflater, flowLayout, false);
    }
}
