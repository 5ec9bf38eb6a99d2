/*
 * Fills a grid with one cell per SignInBean, showing the student's name and avatar. It uses the
 * same item_sign_person layout and ids as the teacher grid. Avatars go through ImageLoader with a
 * default head image.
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
import com.pingan.project.pingan.bean.SignInBean;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 班级考勤的学生: avatar and name.
 */
public class StudentGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference. getCount and getItem read it directly, so it must not be null.
     */
    private final List<SignInBean> students;

    public StudentGridAdapter(Context context, List<SignInBean> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public SignInBean getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when none is recycled. Otherwise the old cell's views are
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_person, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_sign_name)).setText(getItem(position).getStu_name());
        // The avatar is reloaded on every bind, so a reused cell never shows another student's
        // picture.
        ImageLoader.load(getItem(position).getPajx_avatar_url(), (ImageView) convertView.findViewById(R.id.iv_sign_avatar), R.mipmap.comment_headimg);
        return convertView;
    }
}
