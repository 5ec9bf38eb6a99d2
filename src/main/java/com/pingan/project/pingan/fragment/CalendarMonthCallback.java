/*
 * Copies the tips of each day in the month reply onto the matching day of the fragment's grid,
 * then redraws the grid.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.bean.CalendarBean;
import com.pingan.project.pingan.net.BaseCC;

import java.util.List;

/**
 * The month's days that have events get their tips.
 */
class CalendarMonthCallback extends BaseCC<List<CalendarBean>> {

    private final CalendarFragment fragment;

    CalendarMonthCallback(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<CalendarBean> result) {
        // Days match by equal day strings, and each reply day is checked against every grid day.
        // Grid days with no match keep whatever tips they already had.
        for (CalendarBean eventDay : result) {
            for (CalendarBean day : fragment.days) {
                if (eventDay.getDay().equals(day.getDay())) {
                    day.setTipArray(eventDay.getTipArray());
                }
            }
        }
        fragment.gridAdapter.notifyDataSetChanged();
    }

    /**
     * Errors are ignored and the grid stays as it was.
     */
    @Override
    public void onError(String message) {
    }
}
