/*
 * Backs the month grid with one cell per CalendarBean. A day whose text equals today's gets a blue
 * background and white text; any other day is transparent with dark text. A day with entries in
 * its tip array shows a mark. Cells are recycled, so each call resets the text, background, colour
 * and mark.
 */
package com.pingan.project.pingan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.CalendarBean;

import java.util.List;

/**
 * 月历网格: one cell a day ("" for the blanks around the month); today stands out, and a day with
 * events shows a mark.
 */
public class CalendarGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<CalendarBean> days;
    /**
     * Compared as a string with each day's text, so it must use the same format; for example "5"
     * matches a day of "5" but not "05".
     */
    private final String today;

    public CalendarGridAdapter(Context context, List<CalendarBean> days, String today) {
        this.context = context;
        this.days = days;
        this.today = today;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public CalendarBean getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_day, parent, false);
        }
        CalendarBean day = getItem(position);
        TextView dayText = (TextView) convertView.findViewById(R.id.tv_calendar_day);
        dayText.setText(day.getDay());
        // TextUtils.equals accepts null on either side, so a null today or day does not throw.
        boolean isToday = TextUtils.equals(today, day.getDay());
        dayText.setBackgroundResource(isToday ? R.color.foneblue : android.R.color.transparent);
        // The colour resource is first turned into a colour value, because setTextColor takes a
        // colour, not a resource id.
        dayText.setTextColor(context.getResources().getColor(isToday ? R.color.white : R.color.black3_1));
        boolean hasEvents = day.getTipArray() != null && day.getTipArray().length > 0;
        // A null or empty tip array hides the mark. INVISIBLE keeps its space, so cells with and
        // without events line up.
        convertView.findViewById(R.id.v_calendar_tip).setVisibility(hasEvents ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
