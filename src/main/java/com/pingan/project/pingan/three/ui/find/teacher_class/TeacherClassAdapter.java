/*
 * Binds each teacher-class lesson in the given list to a row of four text views. The holder looks
 * the views up once when the row is inflated, and onBindViewHolder fills them from the item at
 * that position. The list is kept as passed rather than copied, so the adapter shows whatever the
 * owner puts in it, and the count is read from it on every call.
 */
package com.pingan.project.pingan.three.ui.find.teacher_class;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.three.data.bean.TeacherClassBean;
import com.pingan.project.pingan.util.DateUtil;

import java.util.List;

/**
 * 名师讲堂 lessons: title, description, time and views.
 */
public class TeacherClassAdapter extends RecyclerView.Adapter<TeacherClassAdapter.LessonHolder> {
    private final List<TeacherClassBean.TeacherClassItemBean> items;
    private final Context context;

    public TeacherClassAdapter(List<TeacherClassBean.TeacherClassItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // parameters while leaving RecyclerView to attach the row itself.
        return new LessonHolder(LayoutInflater.from(context).inflate(R.layout.item_old_teacher_class, parent, false));
    }

    @Override
    public void onBindViewHolder(LessonHolder holder, int position) {
        TeacherClassBean.TeacherClassItemBean item = items.get(position);
        holder.title.setText(item.getLesson_title());
        holder.desc.setText(item.getLesson_desc());
        // The create time is passed through DateUtil.formatTime before display instead of being
        // shown raw.
        holder.time.setText(DateUtil.formatTime(item.getCreate_time()));
        holder.readNum.setText(item.getRead_num());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LessonHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;
        final TextView time;
        final TextView readNum;

        LessonHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_teacher_class_title);
            desc = (TextView) itemView.findViewById(R.id.tv_teacher_class_desc);
            time = (TextView) itemView.findViewById(R.id.tv_teacher_class_time);
            readNum = (TextView) itemView.findViewById(R.id.tv_teacher_class_read);
        }
    }
}
