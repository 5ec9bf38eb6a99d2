/*
 * Shows homework entries in item_homework rows. Each row has a subject label colored per subject,
 * the formatted creation date, the content, and the number who have commented. The list is held as
 * given, not copied.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.HomeworkBean;
import com.pingan.project.pingan.util.AppInfo;
import com.pingan.project.pingan.util.DateUtil;

import java.util.List;

/**
 * 作业列表: subject, date, content and how many have commented.
 */
public class HomeworkListAdapter extends BaseAdapter {

    private final Context context;
    private final List<HomeworkBean> homeworks;

    public HomeworkListAdapter(Context context, List<HomeworkBean> homeworks) {
        this.context = context;
        this.homeworks = homeworks;
    }

    @Override
    public int getCount() {
        return homeworks.size();
    }

    @Override
    public HomeworkBean getItem(int position) {
        return homeworks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false);
        }
        // The comment count is joined with 人已点评, so 5 shows as "5人已点评".
        HomeworkBean homework = getItem(position);
        TextView styleText = (TextView) convertView.findViewById(R.id.tv_item_homework_style);
        styleText.setText(homework.getHw_subject());
        // AppInfo.getSubjectColor gives a color resource id for the subject, and getColor resolves
        // it to the color value.
        styleText.setBackgroundColor(context.getResources().getColor(AppInfo.getSubjectColor(homework.getHw_subject())));
        ((TextView) convertView.findViewById(R.id.tv_item_homework_date)).setText(DateUtil.formatDate(homework.getCreate_time()));
        ((TextView) convertView.findViewById(R.id.tv_item_homework_content)).setText(homework.getHw_content());
        ((TextView) convertView.findViewById(R.id.tv_item_homework_comment)).setText(homework.getComment_num() + "人已点评");
        return convertView;
    }
}
