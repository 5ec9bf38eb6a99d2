/*
 * Turns a tapped grid cell into a day key and asks the fragment to load that day.
 */
package com.pingan.project.pingan.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * A day of the month lists its events.
 */
class CalendarItemClickListener implements AdapterView.OnItemClickListener {

    private final CalendarFragment fragment;

    CalendarItemClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String day = fragment.days.get(position).getDay();
        // Cells with an empty day string carry no date and are ignored. A non-empty day must parse
        // as an integer, or parseInt throws.
        if (!TextUtils.isEmpty(day)) {
            // The key is the year followed by the month and the day, each passed through twoDigit.
            fragment.loadDayInfo(fragment.year + fragment.twoDigit(fragment.month) + fragment.twoDigit(Integer.parseInt(day)));
        }
    }
}
