/*
 * A ListView or GridView adapter over a list of tools held by reference; each row shows an icon, a
 * title and an optional description, reusing convertView when given.
 */
package com.pingan.project.pingan.three.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.OtherToolBean;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 工具列表 (grid or list): icon (its resource, else its url), title and description.
 */
public class ClassToolAdapter extends BaseAdapter {

    private final Context context;
    private final List<OtherToolBean> tools;

    public ClassToolAdapter(Context context, List<OtherToolBean> tools) {
        this.context = context;
        this.tools = tools;
    }

    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public OtherToolBean getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; every field below is set again either
        // way, so no earlier row's data stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_tool, parent, false);
        }
        OtherToolBean tool = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_tool_icon);
        // An iconId of 0 means no local resource, since 0 is not a valid resource id; the url is
        // then loaded with default_pic as placeholder.
        if (tool.iconId != 0) {
            icon.setImageResource(tool.iconId);
        } else {
            ImageLoader.load(tool.imgUrl, icon, R.mipmap.default_pic);
        }
        ((TextView) convertView.findViewById(R.id.tv_tool_title)).setText(tool.title);
        TextView des = (TextView) convertView.findViewById(R.id.tv_tool_des);
        des.setText(tool.des);
        // Only null hides the description; any non-null text leaves the view visible.
        des.setVisibility(tool.des == null ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
