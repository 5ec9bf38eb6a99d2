/*
 * Backs a list of notices, one row each, showing a notice's content, its author's name and its
 * creation time formatted by DateUtil.formatDate. The list is held by reference. setData replaces
 * the whole list and asks the attached view to redraw.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.NoticeBean;
import com.pingan.project.pingan.util.DateUtil;

import java.util.List;

/**
 * 通知公告
 */
public class NoticeAdapter extends BaseAdapter {

    private final Context context;
    private List<NoticeBean> notices;

    public NoticeAdapter(Context context, List<NoticeBean> notices) {
        this.context = context;
        this.notices = notices;
    }

    /**
     * The reference is swapped, not copied. notifyDataSetChanged must follow so the view re-reads
     * getCount and rebinds its rows.
     */
    public void setData(List<NoticeBean> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, given to the constructor or to setData, throws here.
        return notices.size();
    }

    @Override
    public NoticeBean getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled row is offered. A recycled row keeps its layout
        // and only gets new text below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
        }
        // Every field is rebound on each call, so a recycled row never keeps another notice's
        // text.
        NoticeBean notice = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_notice_des)).setText(notice.getNotice_content());
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(notice.getCreate_oper_name());
        ((TextView) convertView.findViewById(R.id.txt_time)).setText(DateUtil.formatDate(notice.getCreate_time()));
        return convertView;
    }
}
