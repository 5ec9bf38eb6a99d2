/*
 * Renders each tab as a text tag inflated from item_jzkt_tag and labelled with its cname. Whether
 * the tag is selected depends on one flag fixed at construction: the public constructor sets it to
 * true, and the package constructor lets UnselectedTabAdapter set it to false.
 */
package com.pingan.project.pingan.three.ui.find.parents_class;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The tabs shown, in the tab popup.
 */
public class SelectedTabAdapter extends TagAdapter<ParentsClassViewBean> {
    private final LayoutInflater inflater;
    private final TagFlowLayout flowLayout;
    private final boolean shown;

    public SelectedTabAdapter(Context context, List<ParentsClassViewBean> tabs, LayoutInflater inflater, TagFlowLayout flowLayout) {
        this(tabs, inflater, flowLayout, true);
    }

    SelectedTabAdapter(List<ParentsClassViewBean> tabs, LayoutInflater inflater, TagFlowLayout flowLayout, boolean shown) {
        super(tabs);
        this.inflater = inflater;
        this.flowLayout = flowLayout;
        this.shown = shown;
    }

    @Override
    public View getView(FlowLayout parent, int position, ParentsClassViewBean bean) {
        // A new tag view is built on each call. attachToRoot is false, so the flow layout adds the
        // view itself.
        TextView tag = (TextView) inflater.inflate(R.layout.item_jzkt_tag, flowLayout, false);
        tag.setText(bean.getCname());
        // The selected state is what tells the shown-tab tags apart from the hidden-tab tags in
        // the popup.
        tag.setSelected(shown);
        return tag;
    }
}
