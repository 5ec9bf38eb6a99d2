/*
 * Date helpers: server time strings are formatted by DateUtils, while week and month values come
 * from java.util.Calendar, whose 0-based months are shifted in dayOf so callers pass 1-12.
 */
package com.pingan.project.pingan.util;

import android.content.Context;

import com.pingan.project.lib_comm.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期: server times as DateUtils reads them; months are 1-12, weekdays 1 (Sunday) to 7.
 */
public class DateUtil {

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(String time) {
        return DateUtils.getFormatData(time);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatTime(String time) {
        return DateUtils.getTime(time);
    }

    public static String formatPushTime(String time) {
        return DateUtils.getTime(time);
    }

    public static String getCurrentTime(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * Two digits: 5 is "05".
     */
    public static String formatMonth(int month) {
        return String.format(Locale.getDefault(), "%02d", month);
    }

    /**
     * This week, Monday to Sunday: MM月dd日-MM月dd日.
     */
    public static String getWeekDate() {
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day, setting DAY_OF_WEEK to Monday moves back to this week's
        // Monday even on a Sunday, which would otherwise land on the following Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        String monday = format.format(calendar.getTime());
        // Adding to DAY_OF_MONTH rolls into the next month or year, so Monday the 28th of a 30-day
        // month gives Sunday the 4th.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return monday + "-" + format.format(calendar.getTime());
    }

    public static int getDaysInMonth(int year, int month) {
        // getActualMaximum gives 28 or 29 for February depending on the year, and 30 or 31 for the
        // other months.
        return dayOf(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getFirstDayOfWeek(int year, int month) {
        return dayOf(year, month, 1).get(Calendar.DAY_OF_WEEK);
    }

    public static int getLastDayOfWeek(int year, int month) {
        return dayOf(year, month, getDaysInMonth(year, month)).get(Calendar.DAY_OF_WEEK);
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields so only the date set next counts; month - 1 converts to
        // Calendar's months, so month 1 is January.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }
}
