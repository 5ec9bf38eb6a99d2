/*
 * Shows forum post comments in the platform two-line list item: the first line names the writer
 * and, for replies, the person replied to; the second joins comment and time.
 */
package com.pingan.project.pingan.three.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.three.data.bean.ForumItemCommentBean;

import java.util.List;

/**
 * 帖子评论: who wrote (to whom) and the comment with its time.
 */
public class ForumCommentAdapter extends ArrayAdapter<ForumItemCommentBean> {

    public ForumCommentAdapter(Context context, List<ForumItemCommentBean> comments) {
        // ArrayAdapter binds each item's toString into text1 first; getView then overwrites both
        // lines.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, comments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ForumItemCommentBean comment = getItem(position);
        // An empty or null to_nickname marks a top-level comment, giving "A" rather than "A 回复 B".
        String to = TextUtils.isEmpty(comment.getTo_nickname()) ? "" : " 回复 " + comment.getTo_nickname();
        ((TextView) view.findViewById(android.R.id.text1)).setText(comment.getFrom_nickname() + to);
        ((TextView) view.findViewById(android.R.id.text2)).setText(comment.getComment() + "  " + comment.getComment_time());
        return view;
    }
}
