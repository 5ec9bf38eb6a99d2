/*
 * Shows each event object's title and content in the platform's two-line row. The list is held as
 * given, not copied, so changes to it show only after notifyDataSetChanged.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.bean.CalendarEventObjBean;

import java.util.List;

/**
 * 事件对象: who an event is for, with what it means.
 */
public class EventObjAdapter extends BaseAdapter {

    private final Context context;
    private final List<CalendarEventObjBean> eventObjs;

    public EventObjAdapter(Context context, List<CalendarEventObjBean> eventObjs) {
        this.context = context;
        this.eventObjs = eventObjs;
    }

    @Override
    public int getCount() {
        return eventObjs.size();
    }

    @Override
    public CalendarEventObjBean getItem(int position) {
        return eventObjs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Fields are read directly from the bean, title into text1 and content into text2.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(getItem(position).content);
        return convertView;
    }
}
