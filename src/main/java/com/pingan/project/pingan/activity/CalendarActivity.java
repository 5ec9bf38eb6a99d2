/*
 * Shows one month as a day grid plus a list of events, loading events for the whole month and for
 * a single day through ApiClient.queryCalendar with the user's uuid and type. The year, month and
 * day fields are shared state. They are read by the title, the grid builder and the query keys,
 * and the package-visible helpers let the touch, day-click and callback classes, which receive
 * this activity, step months and reload data. The grid and event lists are owned by the adapters
 * by reference, so they are changed in place and then notified.
 */
package com.pingan.project.pingan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.CalendarDayAdapter;
import com.pingan.project.pingan.adapter.CalendarGridAdapter;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.CalendarBean;
import com.pingan.project.pingan.bean.CalendarEventBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.NoScrollGridView;
import com.pingan.project.pingan.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Month runs from 1 to 12, because initDate adds 1 to Calendar.MONTH.
     */
    int month;
    int year;
    private int day;

    List<CalendarBean> calendarDays = new ArrayList<>();
    List<CalendarEventBean> dayEvents = new ArrayList<>();
    CalendarGridAdapter dayAdapter;
    CalendarDayAdapter dayInfoAdapter;
    boolean loading;
    ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initViews() {
        rightText.setText("添加事件");
        NoScrollGridView mGvCalendarContent = (NoScrollGridView) findViewById(R.id.gv_calendar_content);
        NoScrollListView mLvDayInfo = (NoScrollListView) findViewById(R.id.lv_calendar_dayinfo);
        // Must run before the grid adapter is built, because the adapter receives the current day.
        initDate();
        dayAdapter = new CalendarGridAdapter(this, calendarDays, String.valueOf(day));
        dayInfoAdapter = new CalendarDayAdapter(this, dayEvents);
        mLvDayInfo.setAdapter(dayInfoAdapter);
        mGvCalendarContent.setAdapter(dayAdapter);
        mGvCalendarContent.setOnTouchListener(touchListener);
        rightText.setOnClickListener(this);
        mGvCalendarContent.setOnItemClickListener(new CalendarDayClickListener(this));
        // Must follow the adapter setup, because loadMonthData notifies dayInfoAdapter.
        loadMonthData();
        // Pads the day to two digits, so 5 becomes "05". The month is not padded, so month 3 and
        // day 5 give a key of the year followed by "305".
        String key = String.valueOf(day).length() == 1 ? "0"+day: ""+day;
        loadEventsFor("" + year + month +key);
    }

    boolean selectable = false;
    float touchX;
    /**
     * Built at field initialisation with this activity, before initViews attaches it to the grid.
     */
    View.OnTouchListener touchListener = new CalendarTouchListener(this);

    @Override
    public void onClick(View v) {
        // Only the header's right view is handled; the single case needs no break.
        switch (v.getId()){
            case R.id.iv_head_right:
                startActivity(new Intent(this, AddCalendarEventActivity.class));
        }
    }

    @Override
    public String getPageName() {
        return "calendarScreen";
    }

    /**
     * Rolls December over to January of the next year. Only the fields change, so the title and
     * grid stay stale until updateTitle and loadMonthData run.
     */
    final void nextMonth(){
        if (month == 12){
            month = 1;
            year++;
        }else {
            month++;
        }
    }

    /**
     * Rolls January back to December of the previous year, with the same need for a later refresh
     * as nextMonth.
     */
    final void previousMonth(){
        if (month == 1){
            month = 12;
            year--;
        }else {
            month--;
        }
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        updateTitle();
    }


    /**
     * 根据日期改变标题
     */
    final void updateTitle() {
        setHeadTitle(String.valueOf(year)+"年" + DateUtil.formatMonth(month)+"月");
    }

    /**
     * 加载每月数据
     */
    final void loadMonthData() {
        dayEvents.clear();
        dayInfoAdapter.notifyDataSetChanged();
        if (calendarDays != null) {
            calendarDays.clear();
        } else {
            calendarDays = new ArrayList<>();
        }
        fillLeadingBlanks(calendarDays);
        int mDaysCountMonth = DateUtil.getDaysInMonth(year, month);
        CalendarBean data;
        for (int i = 0; i < mDaysCountMonth; i++) {
            data = new CalendarBean();
            data.setDay(String.valueOf(i + 1));
            calendarDays.add(data);
        }

        fillTrailingBlanks(calendarDays);
        dayAdapter.notifyDataSetChanged();

        loadEvents();
    }

    /**
     * 日历头部星期
     */
    private void fillLeadingBlanks(List<CalendarBean> mDays) {
        int mDayIndex = DateUtil.getFirstDayOfWeek(year, month);
        for (int i = 0; i < mDayIndex - 1; i++) {
            CalendarBean data = new CalendarBean();
            data.setDay("");
            mDays.add(data);
        }
    }

    /**
     * 日历末尾处理
     */
    private void fillTrailingBlanks(List<CalendarBean> mDays) {
        int mDayIndex = DateUtil.getLastDayOfWeek(year, month);
        for (int i = 0; i < 7 - mDayIndex; i++) {
            CalendarBean data = new CalendarBean();
            data.setDay("");
            mDays.add(data);
        }
    }

    /**
     * 加载本月事务
     */
    private void loadEvents() {
        UserMessageBean user = UserManager.getInstance(this).getUserMessage();
        if (user != null) {
            UserRoleMessage userRoleMessage = user.getUserRoleMessage();
            if (userRoleMessage != null) {
                ApiClient.queryCalendar(userRoleMessage.getPajx_uuid(), userRoleMessage.getPajx_user_type(), year+""+month, new MonthEventsCallback(this));
            }
        }
    }

    /**
     * 加载点击日期事务
     * @param dateKey 年、月、日拼接成的日期
     */
    void loadEventsFor(String dateKey) {
        UserMessageBean user = UserManager.getInstance(this).getUserMessage();
        if (user != null) {
            UserRoleMessage userRoleMessage = user.getUserRoleMessage();
            if (userRoleMessage != null) {
                ApiClient.queryCalendar(userRoleMessage.getPajx_uuid(), userRoleMessage.getPajx_user_type(), dateKey, new DayEventsCallback(this));
            }
        }
    }
}
