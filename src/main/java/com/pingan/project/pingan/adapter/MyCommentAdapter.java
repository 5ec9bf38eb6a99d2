/*
 * Shows the user's comments in item_older_comment rows: the comment, the class and post it is on,
 * and a delete control. A tap on delete hands the comment's id to MyCommentFragment.deleteComment.
 */
package com.pingan.project.pingan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.MyCommentBean;
import com.pingan.project.pingan.fragment.MyCommentFragment;

import java.util.List;

/**
 * 我的评论: the comment, the post it is on, and 删除.
 */
public class MyCommentAdapter extends BaseAdapter {

    private final MyCommentFragment fragment;
    private final List<MyCommentBean> comments;

    public MyCommentAdapter(MyCommentFragment fragment, List<MyCommentBean> comments) {
        this.fragment = fragment;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public MyCommentBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with the parent's context, since the adapter holds no context of its own.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_older_comment, parent, false);
        final MyCommentBean comment = getItem(position);
        ((TextView) view.findViewById(R.id.tv_my_comment)).setText(comment.getComment());
        ((TextView) view.findViewById(R.id.tv_my_comment_from)).setText(comment.getFrom_class() + " " + comment.getFrom_content());
        // A new listener is set on every bind, replacing the recycled row's old one, so the id
        // always matches the comment shown.
        view.findViewById(R.id.tv_my_comment_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the fragment; this adapter does not remove anything from its
                // own list.
                fragment.deleteComment(comment.getId());
            }
        });
        return view;
    }
}
