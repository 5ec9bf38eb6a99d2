package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.bean.JZKTContentBean;

import java.util.List;

/**
 * 家长课堂收藏: title and time.
 */
public class JzktContentAdapter extends ArrayAdapter<JZKTContentBean> {

    public JzktContentAdapter(Context context, List<JZKTContentBean> items) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        JZKTContentBean item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getCreate_time());
        return view;
    }
}
