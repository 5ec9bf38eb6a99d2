/*
 * Shows each dynamic item in the platform's two-line row: nickname and comment on the first line;
 * source class, source comment and creation time, joined by spaces, on the second.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.bean.MyDynamicBean;

import java.util.List;

/**
 * 我的动态: who answered what, on which post.
 */
public class DynamicAdapter extends ArrayAdapter<MyDynamicBean> {

    public DynamicAdapter(Context context, List<MyDynamicBean> items) {
        // text1 lets ArrayAdapter's own getView find a TextView; it writes the item's toString()
        // there, which getView then overwrites.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        MyDynamicBean item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getNick_name() + "：" + item.getComment());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getFrom_class() + " " + item.getFrom_comment() + " " + item.getCreate_time());
        return view;
    }
}
