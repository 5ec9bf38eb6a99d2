/*
 * Shows each home-school post in the platform's two-line row: author nickname and creation time on
 * the first line, the post content on the second.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.bean.JXQContentListBean;

import java.util.List;

/**
 * 家校圈帖子: author and time, the text.
 */
public class JxqContentAdapter extends ArrayAdapter<JXQContentListBean> {

    public JxqContentAdapter(Context context, List<JXQContentListBean> items) {
        // text1 lets ArrayAdapter's own getView find a TextView; getView then overwrites the
        // toString() it wrote there.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        JXQContentListBean item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getNick_name() + " " + item.getCreate_time());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getContent());
        return view;
    }
}
