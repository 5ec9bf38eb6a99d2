/*
 * Turns a tapped calendar cell into a date key and loads that day's events; a cell with no day
 * text is ignored.
 */
package com.pingan.project.pingan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * A day of the month lists its events.
 */
class CalendarDayClickListener implements AdapterView.OnItemClickListener {

    private final CalendarActivity activity;

    CalendarDayClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String day = activity.calendarDays.get(position).getDay();
        if (!TextUtils.isEmpty(day)) {
            // The leading string literal makes each + join text instead of adding numbers; a
            // one-digit day gets a leading zero, so "7" becomes "07".
            activity.loadEventsFor("" + activity.year + activity.month + (day.length() == 1 ? "0" + day : day));
        }
    }
}
