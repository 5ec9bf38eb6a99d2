/*
 * Shows date-time picker dialogs that fill caller-supplied TextViews and pass each chosen time to
 * a TimeSelectListener. Each init method builds a fresh full picker starting at now and validates
 * the pick against the current time through showTips. It then writes the display text in the
 * constructor's dateFormat and hands the listener a yyyyMMddHHmmss string. The end picker also
 * compares the pick with a begin time in that same compact form, such as the string the start
 * callback delivered. setTimeSelectListener must be called before a pick is confirmed, since each
 * callback invokes the listener directly.
 */
package com.pingan.project.lib_comm.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimePickerUtil {
    private Context context;
    private TextView tvStartTime,tvEndTime,tvTime;
    /**
     * Last accepted picks in yyyyMMddHHmmss form, kept separate from the dateFormat display text.
     */
    private String start_time,end_time,time;
    private TimeSelectListener timeSelectListener;
    private String dateFormat;

    public TimePickerUtil(Context context, TextView tvStartTime, TextView tvEndTime, TextView tvTime,String dateFormat){
        this.context = context;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.tvTime = tvTime;
        this.dateFormat = dateFormat;
    }

    /**
     * futureOnly=true rejects times before the current minute; false rejects times after it.
     */
    public void initStartTimePicker(final boolean futureOnly) {
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
//时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                if(showTips(date,futureOnly,"开始时间不能小于当前时间","开始时间不能大于当前时间")){
                    return;
                }
                start_time = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
                tvStartTime.setText(new SimpleDateFormat(dateFormat).format(date));
                timeSelectListener.startTimeSelected(start_time);
            }
        });
        pvTime.show();
    }

    public void initEndTimePicker(final String beginTime, final boolean futureOnly) {
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
//时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {

                if(showTips(date,futureOnly,"结束时间不能小于当前时间","结束时间不能大于当前时间")){
                    return;
                }
                end_time = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
                // beginTime needs at least 12 characters. Both sides are cut to minute precision,
                // so seconds are ignored: a start and end in the same minute compare equal and are
                // rejected, because the end must be strictly later. An unparseable beginTime
                // becomes 0, so any end passes.
                long begTime = date2TimeStamp(beginTime.substring(0,12),"yyyyMMddHHmm");
                long endSelectTime = date2TimeStamp(end_time.substring(0,12),"yyyyMMddHHmm");
               if(begTime>= endSelectTime){
                   T("结束时间不能小于开始时间");
                   return;
               }
                tvEndTime.setText(new SimpleDateFormat(dateFormat).format(date));
                timeSelectListener.endTimeSelected(end_time);
            }
        });
        pvTime.show();
    }

    /**
     * Returns true, after a toast, when the pick breaks the rule; etpl is used for too early and
     * ltpl for too late. Both sides are whole minutes since the epoch, so a pick inside the
     * current minute always passes: at 10:30:45, picking 10:30 counts as neither earlier nor
     * later.
     */
    private boolean showTips(Date date, boolean futureOnly, String etpl, String ltpl) {
        if(futureOnly){
            if(date.getTime()/(60*1000) <System.currentTimeMillis()/(60*1000)){
                T(etpl);
                return true;
            }
        }else{
            if(date.getTime()/(60*1000) >System.currentTimeMillis()/(60*1000)){
                T(ltpl);
                return true;
            }
        }
        return false;
    }

    /**
     * Single-time variant: name is prefixed to both warning texts, and the pick goes to tvTime and
     * timeSelected.
     */
    public void initTimePicker(final String name, final boolean futureOnly) {
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
//时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                if(showTips(date,futureOnly,name+"时间不能小于当前时间",name+"时间不能大于当前时间")){
                    return;
                }
                time = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
                tvTime.setText(new SimpleDateFormat(dateFormat).format(date));
                timeSelectListener.timeSelected(time);
            }
        });
        pvTime.show();
    }

    public void setTimeSelectListener(TimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void T(String tips) {
        Toast.makeText(context,tips,Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses with the given pattern in the default locale and time zone; on failure it prints the
     * error and returns 0, which sorts before any real time.
     */
    public long date2TimeStamp(String date_str,String format){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Each method receives the yyyyMMddHHmmss string from its own picker.
     */
    public interface TimeSelectListener{
        void startTimeSelected(String start_time);
        void endTimeSelected(String end_time);
        void timeSelected(String time);
    }
}
