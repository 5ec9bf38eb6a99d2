/*
 * Shows each school tool as a text row with its icon drawn above its name, built on the platform's
 * single-line row.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.bean.MainToolBean;

import java.util.List;

/**
 * 学校工具: each tool's icon over its name.
 */
public class MainToolAdapter extends ArrayAdapter<MainToolBean> {

    public MainToolAdapter(Context context, List<MainToolBean> tools, boolean schoolMode) {
        // simple_list_item_1's root is text1, so ArrayAdapter's view is itself the TextView that
        // getView casts.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, tools);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        MainToolBean tool = getItem(position);
        view.setText(tool.name);
        // Puts the icon in the top slot; 0 leaves the left, right and bottom slots empty.
        view.setCompoundDrawablesWithIntrinsicBounds(0, tool.iconId, 0, 0);
        return view;
    }
}
