/*
 * Shows homework comments in item_homework_comment rows: commenter name, star level drawn as ★
 * characters, content and formatted creation time. The list is held as given, not copied.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.HomeWorkModelBean;
import com.pingan.project.pingan.util.DateUtil;

import java.util.List;

/**
 * 作业点评: who, the score (stars), what and when.
 */
public class HomeworkCommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<HomeWorkModelBean.HomeWorkCommentItemBean> comments;

    public HomeworkCommentAdapter(Context context, List<HomeWorkModelBean.HomeWorkCommentItemBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public HomeWorkModelBean.HomeWorkCommentItemBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homework_comment, parent, false);
        }
        // Each bind rebuilds the whole row, since rows are recycled.
        HomeWorkModelBean.HomeWorkCommentItemBean comment = getItem(position);
        StringBuilder stars = new StringBuilder();
        // ct_star_level is parsed on every loop test and must be an integer string, or parseInt
        // throws NumberFormatException. For example, "3" gives ★★★, while "0" or a negative value
        // gives empty text.
        for (int i = 0; i < Integer.parseInt(comment.getCt_star_level()); i++) {
            stars.append("★");
        }
        ((TextView) convertView.findViewById(R.id.tv_comment_name)).setText(comment.getCreate_oper_name());
        ((TextView) convertView.findViewById(R.id.tv_comment_score)).setText(stars);
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(comment.getCt_content());
        ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(DateUtil.formatDate(comment.getCreate_time()));
        return convertView;
    }
}
