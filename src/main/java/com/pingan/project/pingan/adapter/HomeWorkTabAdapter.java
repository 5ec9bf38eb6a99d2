/*
 * Shows one subject name per row in item_single_text's tv_single_content.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;

import java.util.List;

/**
 * 布置作业的科目
 */
public class HomeWorkTabAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> tabs;

    public HomeWorkTabAdapter(Context context, List<String> tabs) {
        this.context = context;
        // Held as given, not copied.
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public String getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for new rows; recycled rows just get new text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_single_content)).setText(getItem(position));
        return convertView;
    }
}
