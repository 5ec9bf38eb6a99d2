/*
 * Replaces the shown events with those returned for the chosen day and redraws the day list.
 */
package com.pingan.project.pingan.activity;

import com.pingan.project.pingan.bean.CalendarEventBean;
import com.pingan.project.pingan.net.BaseCC;

import java.util.List;

/**
 * A day's events by type.
 */
class DayEventsCallback extends BaseCC<List<CalendarEventBean>> {

    private final CalendarActivity activity;

    DayEventsCallback(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<CalendarEventBean> result) {
        // Clearing first keeps out the events of the previously chosen day; an empty reply leaves
        // the list empty.
        activity.dayEvents.clear();
        activity.dayEvents.addAll(result);
        activity.dayInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
    }
}
