/*
 * Binds comment beans to item_jzkt_comment rows: writer avatar, nickname, comment text and like
 * count. ArrayAdapter holds the list, and the class's own getView inflates and fills each row.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.JXQDetailCommentBean;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 评论列表: each comment's writer, text and like count.
 */
public class CommentAdapter extends ArrayAdapter<JXQDetailCommentBean> {

    public CommentAdapter(Context context, List<JXQDetailCommentBean> comments) {
        // The layout id given to super matters only for ArrayAdapter's default view; getView below
        // inflates the same layout itself.
        super(context, R.layout.item_jzkt_comment, comments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_jzkt_comment, parent, false);
        }
        // Rows are recycled, so every field is set again on each bind.
        JXQDetailCommentBean comment = getItem(position);
        // The avatar URL goes to ImageLoader with comment_headimg as its resource argument.
        ImageLoader.load(comment.getFrom_avatar_url(), (ImageView) convertView.findViewById(R.id.iv_comment_avatar), R.mipmap.comment_headimg);
        ((TextView) convertView.findViewById(R.id.tv_comment_name)).setText(comment.getFrom_nickname());
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(comment.getComment());
        ((TextView) convertView.findViewById(R.id.tv_comment_like)).setText(comment.getLikenum());
        return convertView;
    }
}
