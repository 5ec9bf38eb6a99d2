/*
 * Tells a swipe from a tap on the calendar grid by comparing where a touch starts with where it
 * ends.
 */
package com.pingan.project.pingan.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A swipe over the grid turns the month (left: the next, right: the previous); a tap stays a tap.
 */
class CalendarTouchListener implements View.OnTouchListener {

    private final CalendarActivity activity;

    CalendarTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the start point is kept here; returning false lets the grid still receive the
            // down event.
            activity.touchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - activity.touchX;
            // A move shorter than a quarter of the view's width counts as a tap. On an 800 px grid
            // the limit is 200, so a dx of -250 shows the next month.
            activity.selectable = Math.abs(dx) < v.getWidth() / 4f;
            if (!activity.selectable) {
                if (dx < 0) {
                    activity.nextMonth();
                } else {
                    activity.previousMonth();
                }
                activity.updateTitle();
                activity.loadMonthData();
                // Consuming the up event keeps the grid from also treating the swipe as a tap.
                return true;
            }
        }
        return false;
    }
}
