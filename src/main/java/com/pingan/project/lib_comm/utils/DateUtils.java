package com.pingan.project.lib_comm.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the times the server sends. They come as digit strings in one of these forms, told
 * apart by length: 10 epoch seconds, 13 epoch milliseconds, 14 yyyyMMddHHmmss (attendance, calls,
 * leave), 12 yyyyMMddHHmm, 8 yyyyMMdd. Anything else, and "0", formats to "".
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        time = time.trim();
        if (!TextUtils.isDigitsOnly(time) || time.length() > 14 || Long.parseLong(time) == 0) {
            return null;
        }
        switch (time.length()) {
            case 10:
                return new Date(Long.parseLong(time) * 1000);
            case 13:
                return new Date(Long.parseLong(time));
            case 14:
                return parse(time, "yyyyMMddHHmmss");
            case 12:
                return parse(time, "yyyyMMddHHmm");
            case 8:
                return parse(time, "yyyyMMdd");
            default:
                return null;
        }
    }

    private static Date parse(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String format(String time, String pattern) {
        Date date = parse(time);
        return date == null ? "" : format(date, pattern);
    }

    /**
     * Calendar days from date to today: 0 today, 1 yesterday, negative for later days.
     */
    private static int daysBeforeToday(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        clearTime(today);
        clearTime(day);
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static boolean isThisYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == year;
    }

    /**
     * yyyy-MM-dd
     */
    public static String getFormatData(String time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String getFormatData(String time, String pattern) {
        return format(time, pattern);
    }

    /**
     * Card swipe time, yyyy-MM-dd HH:mm:ss; "" when time is not a time.
     */
    public static String getAttTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A duration in seconds as mm:ss, or HH:mm:ss from one hour on.
     */
    public static String secToTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * yyyyMM
     */
    public static String getCurrentYm() {
        return format(new Date(), "yyyyMM");
    }

    /**
     * yyyy-MM-dd
     */
    public static String getCurrentYMD() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * yyyyMMddHHmmss, usable as a file name.
     */
    public static String getCurrentTime() {
        return format(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * yyyy-MM-dd HH:mm, the form the leave form's pickers show.
     */
    public static String getLeaveInfoTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getYMDHMTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Home tile time: HH:mm today, 昨天, MM-dd this year, yyyy-MM-dd before.
     */
    public static String getMainLastTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return "";
        }
        int days = daysBeforeToday(date);
        if (days <= 0) {
            return format(date, "HH:mm");
        } else if (days == 1) {
            return "昨天";
        } else if (isThisYear(date)) {
            return format(date, "MM-dd");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getMainNoticeTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getSecendDate(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Circle post time: 刚刚 under a minute, n分钟前, n小时前 within a day, 昨天 HH:mm, MM-dd HH:mm
     * this year, yyyy-MM-dd before.
     */
    public static String getCircleTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (daysBeforeToday(date) == 1) {
            return "昨天 " + format(date, "HH:mm");
        } else if (isThisYear(date)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * Day label of a post in someone's circle list: 今天, 昨天, MM月dd日 this year, yyyy年MM月dd日
     * before.
     */
    public static String getDateFormatText(String time) {
        Date date = parse(time);
        if (date == null) {
            return "";
        }
        int days = daysBeforeToday(date);
        if (days <= 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (isThisYear(date)) {
            return format(date, "MM月dd日");
        }
        return format(date, "yyyy年MM月dd日");
    }
}
