/*
 * Receives one day's event list and puts it into the fragment's dayEvents, which dayAdapter shows.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.bean.CalendarEventBean;
import com.pingan.project.pingan.net.BaseCC;

import java.util.List;

/**
 * A day's events by type.
 */
class CalendarDayCallback extends BaseCC<List<CalendarEventBean>> {

    private final CalendarFragment fragment;

    CalendarDayCallback(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<CalendarEventBean> result) {
        // The shared list is emptied and refilled in place before the adapter is notified, so the
        // previous day's events never mix with the new ones.
        fragment.dayEvents.clear();
        fragment.dayEvents.addAll(result);
        fragment.dayAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load changes nothing, so the previous day's events stay on screen.
     */
    @Override
    public void onError(String message) {
    }
}
