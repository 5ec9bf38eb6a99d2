/*
 * Fills a grid with one cell per SignInTeaBean, showing the teacher's name and avatar from the
 * item_sign_person layout. The avatar is loaded through ImageLoader, with a default head image as
 * fallback. The list is held by reference and never changed here.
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
import com.pingan.project.pingan.bean.SignInTeaBean;
import com.pingan.project.pingan.util.ImageLoader;

import java.util.List;

/**
 * 全校考勤的教师: avatar and name.
 */
public class SignInGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held as given. Changes made to it elsewhere show only after the grid is told to redraw.
     */
    private final List<SignInTeaBean> teachers;

    public SignInGridAdapter(Context context, List<SignInTeaBean> teachers) {
        this.context = context;
        this.teachers = teachers;
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public SignInTeaBean getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only without a recycled cell. Recycled cells are rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_person, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_sign_name)).setText(getItem(position).getTea_name());
        // The avatar is loaded again on each bind, so a recycled cell drops its previous person's
        // picture.
        ImageLoader.load(getItem(position).getPajx_avatar_url(), (ImageView) convertView.findViewById(R.id.iv_sign_avatar), R.mipmap.comment_headimg);
        return convertView;
    }
}
