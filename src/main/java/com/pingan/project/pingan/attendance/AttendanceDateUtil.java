/*
 * Converts between the app's time forms: 10-digit second or 13-digit millisecond timestamps,
 * 14-digit server strings laid out as yyyyMMddHHmmss, and display text such as yyyy-MM-dd with a
 * Chinese weekday. All methods are static and keep no state, and each call builds a fresh
 * SimpleDateFormat or Calendar in the device's default time zone and locale. Several helpers chain
 * together. getDateByServiceDate expands a server string to yyyy-MM-dd HH:mm:ss, getDayofweek
 * parses that text back through getDateByStr2, and the Calendar weekday is shifted to
 * Monday=1..Sunday=7 before week2hz turns it into a character. Bad input mostly yields an empty
 * string, but some paths return null or throw.
 */
package com.pingan.project.pingan.attendance;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AttendanceDateUtil {

    //时间戳转日期 返回yyyy-MM-dd HH:mm:ss
    public static String timeStamp2Date(String timeStamp) {
        // Only digit strings go further. A 10-digit value is taken as seconds and padded with
        // three zeros to milliseconds, and a 13-digit value is already milliseconds. Any other
        // length, such as a 14-digit server string, returns an empty string.
        if (TextUtils.isEmpty(timeStamp) || !TextUtils.isDigitsOnly(timeStamp)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (timeStamp.length() == 10) {
            timeStamp = timeStamp + "000";
            return sdf.format(new Date(Long.valueOf(timeStamp)));
        }
        if (timeStamp.length() == 13) {
            return sdf.format(new Date(Long.valueOf(timeStamp)));
        }
        return "";
    }

    //时间戳转日期 返回yyyy-MM-dd HH:mm
    public static String timeStamp2Date3(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp) || !TextUtils.isDigitsOnly(timeStamp)) {
            return "";
        }
        // Same length rules as timeStamp2Date, but the pattern drops the seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (timeStamp.length() == 10) {
            timeStamp = timeStamp + "000";
            return sdf.format(new Date(Long.valueOf(timeStamp)));
        }
        if (timeStamp.length() == 13) {
            return sdf.format(new Date(Long.valueOf(timeStamp)));
        }
        return "";
    }

    //时间戳转日期 返回yyyy-mm-dd
    public static String timeStamp2Date2(String timeStamp) {
        String dateByServiceDate = timeStamp2Date(timeStamp);
        // Keeps the part before the space, yyyy-MM-dd. When timeStamp2Date returns an empty
        // string, split yields a single empty element, so the result is empty too.
        return dateByServiceDate.split(" ")[0];
    }

    //获取当前日期  yyyy-MM-dd
    public static String getCurrentYMD() {
        // The four current-date helpers differ only in pattern. The compact yyyyMMdd and yyyyMM
        // forms match what getSendToServiceDate and getSendToServiceDate2 build.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String format = dateFormat.format(date);
        return format;
    }
    //获取当前日期  yyyyMMdd
    public static String getCurrentYMD2() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String format = dateFormat.format(date);
        return format;
    }

    //获取当前日期  yyyy-MM
    public static String getCurrentYM() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String format = dateFormat.format(date);
        return format;
    }

    //获取当前日期  yyyyMM
    public static String getCurrentYM2() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String format = dateFormat.format(date);
        return format;
    }

    /**
     * 获取本地时间
     * @param mContext
     * @return
     */
    public static String getCurrentDate(Context mContext) {
        String relativeTime = getRelativeTime(mContext, System.currentTimeMillis());
        return relativeTime;
    }

    /**
     * 根据时间戳字符串获取时间
     * @param mContext
     * @param timeStamp
     * @return
     */
    public static String getRelativeDateByS(Context mContext, String timeStamp) {
        try {
            // The input is assumed to be seconds, so three zeros are appended before parsing. A
            // non-numeric input fails to parse and is returned unchanged; null becomes "null000",
            // fails, and null is returned.
            long timeLong = Long.parseLong(timeStamp + "000");
            return getRelativeTime(mContext, timeLong);
        } catch (NumberFormatException e) {
            return timeStamp;
        }

    }

    //将时间戳转为日期dataformat
    public static String timeStamp2Date(String timeStamp, String format) {
        // The literal text "null" is treated like a missing value.
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // Unlike the one-argument overload, there is no length or digit check and the value is
        // always treated as seconds. A 13-digit value therefore becomes a 16-digit millisecond
        // count, and other non-numeric text makes Long.valueOf throw NumberFormatException.
        timeStamp += "000";
        Date d = new Date(Long.valueOf(timeStamp));
        return sdf.format(d);
    }
    //获取当前年月日时分秒
    public static String getServiceTime() {
        Date date = new Date();
        // Produces the same 14-digit yyyyMMddHHmmss layout that getDateByServiceDate and
        // getRelativeTimeByServiceDate split apart. The result is also printed to standard output.
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String netDate="";
        try {
            netDate = (df.format(date));
            System.out.println(netDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netDate;
    }
    /**
     * 利用java原生的摆、计算时间格式long类型值
     *
     * @param time
     * @param formatType "yyyy-MM"、"yyyyMM"
     * @return
     */
    public static String date2TimeStamp(String time, String formatType) {
        long l = 0l;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatType, Locale.getDefault());
            // Parsing yields milliseconds since the epoch, which are divided by 1000 to match the
            // 10-digit second form. Any failure, such as null input or text not matching
            // formatType, is logged and gives an empty string.
            l = sdf.parse(time).getTime() / 1000;
            return String.valueOf(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获得当前时间戳（10位）
     *
     * @return
     */
    public static String timeStamp() {
        // Integer division truncates to whole seconds, giving the 10-digit form the timeStamp2Date
        // methods expect.
        String t = String.valueOf(System.currentTimeMillis() /1000);
        return t;
    }

    public static String ms2time(long milliseconds) {
        // Whole seconds are split into hours, minutes and seconds, each padded to two digits. For
        // example, 3725000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, so "01:02:05". Hours
        // are not capped, so 100 or more print with three digits.
        int i = (int) (milliseconds / 1000);
        int minute = 0;
        int hour = 0;
        if (i >= 60) {
            minute = i / 60;
            i = i % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(i);
    }

    private static String getTwoLength(final int data) {
        // Pads single digits only; values of 10 or more are printed as they are.
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }


    /**
     * @param mContext
     * @param time
     * @return
     */
    public static String getRelativeTime(Context mContext, long time) {
        // Uses Android's android.text.format.DateUtils, not the lib_comm DateUtils used by the
        // activity, to phrase the time relative to now.
        return DateUtils.getRelativeTimeSpanString(mContext, time).toString();
    }

    //获取一周的第几天
    public static int getDayofweek(String date) {
        Calendar calendar = Calendar.getInstance();
        // An empty string means today. Anything else must parse as yyyy-MM-dd, and since parse
        // reads only a prefix, full yyyy-MM-dd HH:mm:ss strings work too. The result is
        // Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
        if (TextUtils.equals(date, "")) {
            calendar.setTime(new Date(System.currentTimeMillis()));
        } else {
            calendar.setTime(new Date(getDateByStr2(date).getTime()));
        }
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        return i;
    }

    public static String getDayofweek2() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1, so Sunday maps to 7 and the other days shift down by one,
        // giving the Monday=1..Sunday=7 scale week2hz expects. Month and day are not zero-padded.
        int index = i == 1 ? 7 : i - 1;
        return "今天是" + month + "月" + day + "日" + "，星期" + week2hz(index);
    }

    public static String getDayofweek3() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        int index = i == 1 ? 7 : i - 1;
        // Same weekday mapping as getDayofweek2, with unpadded parts joined by hyphens.
        return "" + year + "-" + month + "-" + day + "-" + "星期" + week2hz(index);
    }

    public static Date getDateByStr2(String datestr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            // A parse failure is only logged, so callers receive null for text that does not
            // parse.
            date = simpleDateFormat.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    //返回值1：星期日  2：星期1....7：星期6
    public static int getFirstDayOfWeekByDate(int year, int month) {
        // month is 1-based and unpadded here; a one-digit month still parses under the MM pattern.
        return getDayofweek(year + "-" + month + "-" + "01");
    }

    //返回值1：星期日  2：星期1....7：星期6
    public static int getLastDayOfWeekByDate(int year, int month) {
        // The month's last day comes from getTotalDays, so its leap-year rule decides February.
        return getDayofweek(year + "-" + month + "-" + getTotalDays(year, month));
    }

    public static int getTotalDays(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                // February has 29 days exactly when year % 4 == 0. Month values outside 1..12 fall
                // to the default of 30.
                if (year % 4 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return 30;
        }

    }



    /**
     * 根据服务器时间，转换成日期：年月日 时分秒
     *
     * @param serviceDate "20180801125830"
     * @return
     */
    public static String getDateByServiceDate(String serviceDate) {
        String date = "";
        if (TextUtils.isEmpty(serviceDate) || !TextUtils.isDigitsOnly(serviceDate)) {
            return date;
        }
        // Only a 14-digit value is split, at offsets 4, 6, 8, 10 and 12, into yyyy-MM-dd HH:mm:ss.
        // Other lengths keep the empty string.
        if (serviceDate.length() == 14) {
            String year = serviceDate.substring(0, 4);//年
            String month = serviceDate.substring(4, 6);//月
            String day = serviceDate.substring(6, 8);//日
            String hour = serviceDate.substring(8, 10);
            String minute = serviceDate.substring(10, 12);
            String second = serviceDate.substring(12, 14);
            date = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
        }
        return date;
    }

    /**
     * 根据服务器时间，转换成日期：年月日 时分秒
     *
     * @param serviceDate "20180801125830"
     * @return
     */
    public static String getAttendanceDate(String serviceDate) {
        // Same conversion as getDateByServiceDate; CheckAttendanceAdapter uses it for the record
        // description text.
        String date = "";
        if (TextUtils.isEmpty(serviceDate) || !TextUtils.isDigitsOnly(serviceDate)) {
            return date;
        }
        if (serviceDate.length() == 14) {
            String year = serviceDate.substring(0, 4);//年
            String month = serviceDate.substring(4, 6);//月
            String day = serviceDate.substring(6, 8);//日
            String hour = serviceDate.substring(8, 10);
            String minute = serviceDate.substring(10, 12);
            String second = serviceDate.substring(12, 14);
            date = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
        }
        return date;
    }

    /**
     * 根据服务器时间，转换成日期：年月日
     *
     * @param serviceDate "20180801125830"
     * @return
     */
    public static String getYMDByServiceDate(String serviceDate) {
        String date = "";
        if (TextUtils.isEmpty(serviceDate) || !TextUtils.isDigitsOnly(serviceDate)) {
            return date;
        }
        // Keeps only the first eight digits, as yyyy-MM-dd. Input that is not 14 digits gives an
        // empty string.
        if (serviceDate.length() == 14) {
            String year = serviceDate.substring(0, 4);//年
            String month = serviceDate.substring(4, 6);//月
            String day = serviceDate.substring(6, 8);//日
            date = year + "-" + month + "-" + day;
        }
        return date;
    }

    /**
     * 根据服务器时间，转换成日期：年月日 周几
     *
     * @param serviceDate "20180801125830"
     * @return
     */
    public static String getDateAndWeekByservice(String serviceDate) {
        String date1 = getDateByServiceDate(serviceDate);
        int dayofweek = getDayofweek(date1);
        // An empty or invalid serviceDate yields an empty date1. getDayofweek then falls back to
        // today's weekday while the date part stays empty, so the result starts with a space
        // before 周.
        int index = dayofweek == 1 ? 7 : dayofweek - 1;
        dayofweek = index;
        String s = date1.split(" ")[0];
        String date = s + " " + "周" + week2hz(dayofweek);
        return date;
    }



    /**
     * 根据时间戳，转换成日期：年月日 周几
     *
     * @param timestamp 时间戳
     * @return
     */
    public static String getDateAndWeekBys(String timestamp) {
        // Goes through timeStamp2Date, so only 10- or 13-digit timestamps produce a date.
        // Otherwise the same empty-date fallback to today's weekday applies.
        String date1 = timeStamp2Date(timestamp);
        int dayofweek = getDayofweek(date1);
        int index = dayofweek == 1 ? 7 : dayofweek - 1;
        dayofweek = index;
        String s = date1.split(" ")[0];
        String date = s + " " + "周" + week2hz(dayofweek);
        return date;
    }


    /**
     * 根据服务器时间，转换成时间
     *
     * @param serviceDate "20180801125830"
     * @return
     */
    public static String getWeekAndDateByservice(Context context, String serviceDate) {
        // For input that is not 14 digits the date is empty, so the weekday is today's.
        // getMSByServiceDate then returns null, which concatenation renders as the text null.
        int dayofweek = getDayofweek(getDateByServiceDate(serviceDate));

        int index = dayofweek == 1 ? 7 : dayofweek - 1;
        dayofweek = index;
        String s = "周" + week2hz(dayofweek) + " " + getMSByServiceDate(context, serviceDate);
        return s;
    }

    /**
     * 根据服务器时间，转换成时间
     *
     * @param serviceDate "20180801125830"
     * @return xx:xx
     */
    public static String getMSByServiceDate(Context context, String serviceDate) {
        // Unlike the other server-date helpers, this returns null rather than an empty string and
        // does not check for digits. Only the hour and minute slices end up in the result.
        if (TextUtils.isEmpty(serviceDate) || serviceDate.length() != 14) {
            return null;
        }
        try {
            String year = serviceDate.substring(0, 4);
            String month = serviceDate.substring(4, 6);
            String day = serviceDate.substring(6, 8);
            String hour = serviceDate.substring(8, 10);
            String minute = serviceDate.substring(10, 12);
            String second = serviceDate.substring(12, 14);

            String date = hour + ":" + minute;
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据服务器时间，转换成时间
     *
     * @param serviceDate "20180801125830"
     * @return
     */
    public static String getRelativeTimeByServiceDate(Context context, String serviceDate) {
        if (TextUtils.isEmpty(serviceDate) || serviceDate.length() != 14) {
            return null;
        }
        try {
            String year = serviceDate.substring(0, 4);
            String month = serviceDate.substring(4, 6);
            String day = serviceDate.substring(6, 8);
            String hour = serviceDate.substring(8, 10);
            String minute = serviceDate.substring(10, 12);
            String second = serviceDate.substring(12, 14);
            Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH) + 1;
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);

            // 服务器的月、日为两位数，比较前补零
            if (TextUtils.equals(year, mYear + "")) {
                // Locale.US keeps the padded digits ASCII so they can equal the server's
                // characters exactly.
                if (TextUtils.equals(month, String.format(Locale.US, "%02d", mMonth))) {
                    if (TextUtils.equals(day, String.format(Locale.US, "%02d", mDay))) {
                        return hour + ":" + minute;
                    }
                    return day + "日" + hour + "点";
                }
                return month + "月" + day + "号";
            }
            return year + "-" + month + "-" + day;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将时间戳转为日期dataformat  直播专用
     */
    public static String timeStamp2DateLive(String timeStamp, String format) {
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        // Same seconds-only handling as timeStamp2Date(String, String), with a month-day-time
        // default pattern.
        if (format == null || format.isEmpty()) {
            format = "MM月dd日HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        timeStamp += "000";
        Date d = new Date(Long.valueOf(timeStamp));
        return sdf.format(d);
    }

    /**
     * 将时间戳转为日期dataformat  评论用
     */
    public static String timeStamp2DateLiveComment(String timeStamp, String format) {
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        // Same seconds-only handling, with a minute-precision default pattern.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        timeStamp += "000";
        Date d = new Date(Long.valueOf(timeStamp));
        return sdf.format(d);
    }


    /**
     * 时间戳转换直播中的时间显示
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getLiveStyleTime(String startTime, String endTime) {
        // Both ends are formatted as "yyyy MM/dd HH:mm", so splitting on spaces yields year,
        // month/day and time. When year and month/day match, the day is written once as "MM/dd
        // HH:mm-HH:mm"; otherwise both days appear. The year is never shown.
        String startRet = timeStamp2Date(startTime, "yyyy MM/dd HH:mm");
        String endRet = timeStamp2Date(endTime, "yyyy MM/dd HH:mm");
        // If either bound is null, empty or "null", the result is an empty string.
        if (TextUtils.isEmpty(startRet) || TextUtils.isEmpty(endRet)) {
            return "";
        }
        String[] splitStart = startRet.split(" ");
        String[] splitEnd = endRet.split(" ");
        if (TextUtils.equals(splitStart[0], splitEnd[0]) && TextUtils.equals(splitStart[1], splitEnd[1])) {
            return splitStart[1] + " " + splitStart[2] + "-" + splitEnd[2];
        } else {
            return splitStart[1] + " " + splitStart[2] + "-" + splitEnd[1] + " " + splitEnd[2];
        }
    }


    /**
     * 首页传给服务器的时间
     *
     * @return
     */
    public static String getSendToServiceDate(int mYear, int mMonthOfYear, int mDayOfMonth) {
        // mMonthOfYear is 0-based, as Calendar.MONTH counts, so 1 is added before padding. For
        // example, (y, 0, 5) gives y + "01" + "05", the yyyyMMdd form.
        String mMonthOfYearStr = String.valueOf(mMonthOfYear + 1);
        String mDayOfMonthStr = String.valueOf(mDayOfMonth);

        String year = String.valueOf(mYear);
        String month = mMonthOfYear + 1 < 10 ? "0" + mMonthOfYearStr : mMonthOfYearStr;
        String day = mDayOfMonth < 10 ? "0" + mDayOfMonthStr : mDayOfMonthStr;
        return year + month + day;
    }

    public static String getSendToServiceDate2(int mYear, int mMonthOfYear) {
        // Same 0-based month handling, giving yyyyMM.
        String mMonthOfYearStr = String.valueOf(mMonthOfYear + 1);
        String year = String.valueOf(mYear);
        String month = mMonthOfYear + 1 < 10 ? "0" + mMonthOfYearStr : mMonthOfYearStr;
        return year + month;
    }

    public static String num2hz(int num) {
        // 0 passes the range check but matches no case, so it also returns an empty string.
        if (num > 12 || num < 0) {
            return "";
        }
        switch (num) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十";
            case 11:
                return "十一";
            case 12:
                return "十二";

        }
        return "";
    }

    public static String week2hz(int week) {
        // Expects the Monday=1..Sunday=7 scale that callers produce, so 7 maps to 日. 0 and
        // out-of-range values give an empty string.
        if (week > 7 || week < 0) {
            return "";
        }
        switch (week) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "日";

        }
        return "";
    }


}
