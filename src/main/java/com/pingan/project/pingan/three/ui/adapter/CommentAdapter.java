/*
 * Lists the comments of a class album post, showing avatar, nickname, text and a formatted time
 * per row from a list it keeps by reference.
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
import com.pingan.project.pingan.three.data.bean.CommentBean;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * Comments of a class album post: writer, text and time.
 */
public class CommentAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommentBean.CommentItemBean> list;

    public CommentAdapter(Context context, List<CommentBean.CommentItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentBean.CommentItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the ListView offers one; otherwise inflates without attaching,
        // as the ListView adds the row itself.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_comment_detail, parent, false);
        CommentBean.CommentItemBean item = list.get(position);
        // comment_headimg is the placeholder handed to ImageLoader; all four fields are set on
        // every call, so a recycled row never keeps an earlier comment, and create_time goes
        // through DateUtil.formatTime before display.
        ImageLoader.load(item.getAvatar_url(), (ImageView) view.findViewById(R.id.iv_comment_detail_avatar), R.mipmap.comment_headimg);
        ((TextView) view.findViewById(R.id.tv_comment_detail_name)).setText(item.getNick_name());
        ((TextView) view.findViewById(R.id.tv_comment_detail_content)).setText(item.getComment());
        ((TextView) view.findViewById(R.id.tv_comment_detail_time)).setText(DateUtil.formatTime(item.getCreate_time()));
        return view;
    }
}
