package com.pingan.project.pingan.activity;

import com.pingan.project.pingan.callback.SimplifyOnPageChangeListener;

/**
 * Each page further on is the next month, each page back the previous; the title follows.
 */
class CalendarPageChangeListener extends SimplifyOnPageChangeListener {

    private final CalendarNewActivity activity;
    private int position;

    CalendarPageChangeListener(CalendarNewActivity activity) {
        this.activity = activity;
        this.position = activity.centerPosition;
    }

    @Override
    public void onPageSelected(int position) {
        for (; this.position < position; this.position++) {
            activity.nextMonth();
        }
        for (; this.position > position; this.position--) {
            activity.previousMonth();
        }
        activity.updateTitle();
    }
}
