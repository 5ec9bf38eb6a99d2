/*
 * Copies the tips of each returned event day onto the month's day cells whose day text matches,
 * then redraws the grid.
 */
package com.pingan.project.pingan.activity;

import com.pingan.project.pingan.bean.CalendarBean;
import com.pingan.project.pingan.net.BaseCC;

import java.util.List;

/**
 * The month's days that have events get their tips.
 */
class MonthEventsCallback extends BaseCC<List<CalendarBean>> {

    private final CalendarActivity activity;

    MonthEventsCallback(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<CalendarBean> result) {
        for (CalendarBean eventDay : result) {
            for (CalendarBean day : activity.calendarDays) {
                // Cells with no match keep whatever tips they had; if two event days match one
                // cell, the later one wins.
                if (eventDay.getDay().equals(day.getDay())) {
                    day.setTipArray(eventDay.getTipArray());
                }
            }
        }
        activity.dayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
    }
}
