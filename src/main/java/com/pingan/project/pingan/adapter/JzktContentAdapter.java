/*
 * Shows parent-class content in item_jzkt_content rows. Each row has a cover image
 * (R.drawable.default_title is passed as the resource argument), the title, the abstract, and the
 * like and comment counts. The list is held as given, not copied.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.JZKTContentBean;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 家长课堂 contents: cover, title, abstract, likes and comments.
 */
public class JzktContentAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Read directly by getView, which skips getItem's Object return type.
     */
    private final List<JZKTContentBean> list;

    public JzktContentAdapter(Context context, List<JZKTContentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles the row when one is given, otherwise inflates a new one.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_jzkt_content, parent, false);
        JZKTContentBean bean = list.get(position);
        // The cover URL goes to ImageLoader with default_title as its resource argument.
        ImageLoader.load(bean.getCover_img_url(), (ImageView) view.findViewById(R.id.iv_jzkt_cover), R.drawable.default_title);
        ((TextView) view.findViewById(R.id.tv_jzkt_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_jzkt_abstract)).setText(bean.getAbstractX());
        ((TextView) view.findViewById(R.id.tv_jzkt_like)).setText(bean.getSupport_num());
        ((TextView) view.findViewById(R.id.tv_jzkt_comment)).setText(bean.getComment_num());
        return view;
    }
}
