/*
 * Lists one day's calendar events, one row each. The first text shows the event's type
 * description, and the second joins the contents of its detail entries with line breaks. Rows are
 * reused through convertView, so every call sets both texts again, and positions double as item
 * ids.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.CalendarEventBean;

import java.util.List;

/**
 * 当天事件: one row an event type, with its contents one a line.
 */
public class CalendarDayAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The list is held by reference; after changing it, the owner must call notifyDataSetChanged.
     */
    private final List<CalendarEventBean> events;

    public CalendarDayAdapter(Context context, List<CalendarEventBean> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public CalendarEventBean getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is given; passing the parent with false
        // gives it layout params without attaching it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_event, parent, false);
        }
        CalendarEventBean event = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_event_type)).setText(event.getType_desc());
        // A null detail list leaves the builder empty, which clears the contents a reused row
        // showed before.
        StringBuilder contents = new StringBuilder();
        if (event.getDetail() != null) {
            for (CalendarEventBean.DetailEntity detail : event.getDetail()) {
                // A line break goes only before later entries: details "A", "B", "C" give
                // "A\nB\nC" with no trailing break. While the text is still empty no break is
                // added, so an empty first entry followed by "B" gives just "B".
                contents.append(contents.length() > 0 ? "\n" : "").append(detail.getContent());
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_event_content)).setText(contents);
        return convertView;
    }
}
