/*
 * Shows one month as a day grid, plus an event list for one day of that month. The month is found
 * by shifting a base year and month by the gap between the currentYear and currentMonth arguments.
 * refreshCalendar then pads the grid with blank cells around the month's days. Once the view
 * exists, loadData asks ApiClient for the month's calendar and for one day's details, passing
 * CalendarMonthCallback and CalendarDayCallback. Arguments flow from newInstance to onCreate to
 * onCreateView, and the adapters must exist before refreshCalendar runs.
 */
package com.pingan.project.pingan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.CalendarDayAdapter;
import com.pingan.project.pingan.adapter.CalendarGridAdapter;
import com.pingan.project.pingan.base.LazyFragment;
import com.pingan.project.pingan.bean.CalendarBean;
import com.pingan.project.pingan.bean.CalendarEventBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.NoScrollGridView;
import com.pingan.project.pingan.view.NoScrollListView;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 指定年/月/月历
 */
public class CalendarFragment extends LazyFragment {

    /**
     * Argument keys shared by newInstance and onCreate(Bundle); both sides must use the same key for
     * each value.
     */
    private static final String ARG_BASE_YEAR = "param1";// 当前年
    private static final String ARG_BASE_MONTH = "param2";// 当前月
    private static final String ARG_BASE_DAY = "param3";// 当前日
    private static final String ARG_CURRENT_YEAR = "param4";
    private static final String ARG_CURRENT_MONTH = "param5";

    private int baseYear;
    private int baseMonth;
    private int baseDay;

    /**
     * Only the difference currentMonth − currentYear is used, as a month offset; the two values
     * are used nowhere else.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * The day of the month used to mark the grid and to build the single-day query; updateDate
     * sets it.
     */
    private int day;

    int year; //月历年
    int month; //月历月

    Context context;

    List<CalendarBean> days = new ArrayList<>(); //月历 每一天的详细信息
    List<CalendarEventBean> dayEvents = new ArrayList<>(); // 某一天的详细信息

    CalendarGridAdapter gridAdapter;
    CalendarDayAdapter dayAdapter;

    public CalendarFragment() {
    }

    /**
     * 根据当前日期创建对应的实例
     *
     * @return A new instance of fragment CalendarFragment.
     */
    public static CalendarFragment newInstance(int baseYear, int baseMonth, int baseDay, int currentYear, int currentMonth) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_BASE_YEAR, baseYear);
        args.putInt(ARG_BASE_MONTH, baseMonth);
        args.putInt(ARG_BASE_DAY, baseDay);
        args.putInt(ARG_CURRENT_YEAR, currentYear);
        args.putInt(ARG_CURRENT_MONTH, currentMonth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments every field stays 0, so updateDate takes the equal branch and the
        // calendar month is 0.
        if (getArguments() != null) {
            baseYear = getArguments().getInt(ARG_BASE_YEAR);
            baseMonth = getArguments().getInt(ARG_BASE_MONTH);
            baseDay = getArguments().getInt(ARG_BASE_DAY);
            currentYear = getArguments().getInt(ARG_CURRENT_YEAR);
            currentMonth = getArguments().getInt(ARG_CURRENT_MONTH);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View mView = inflater.inflate(R.layout.fragment_calendar, container, false);
        // updateDate must run before the grid adapter is built, since the adapter's marked day
        // comes from year, month and day.
        updateDate();
        NoScrollGridView noScrollGridView = (NoScrollGridView) mView.findViewById(R.id.gv_calendar_content);
        NoScrollListView listView = (NoScrollListView) mView.findViewById(R.id.lv_calendar_dayinfo);

        // Only the base month marks today; other months mark no day.
        gridAdapter = new CalendarGridAdapter(context, days, String.valueOf(year == baseYear && month == baseMonth ? day : 0));
        dayAdapter = new CalendarDayAdapter(context, dayEvents);

        listView.setAdapter(dayAdapter);
        noScrollGridView.setAdapter(gridAdapter);
        noScrollGridView.setOnItemClickListener(itemClickListener);
        // refreshCalendar calls notifyDataSetChanged on both adapters, so it has to follow their
        // creation just above.
        refreshCalendar();
        // Setting loaded before loadData lets the first call pass its guard; onInvisible clears
        // it, and later loadData calls do nothing until onCreateView sets it again.
        loaded = true;
        loadData();

        return mView;
    }


    private boolean loaded;

    @Override
    protected void loadData() {
        // Both flags must be true: isDataLoaded comes from LazyFragment and loaded from this
        // class.
        if (isDataLoaded && loaded) {
            Log.e("", "================lazyLoad=============");
            loadMonthData();
            //查询该月某一天的详细信息
            String d = (day < 10 ? "0" + day : day + "");
            // The query is the year, the two-digit month and the two-digit day run together; for
            // month 3, day 7 it ends in "0307".
            String queryDate = year + "" + twoDigit(month) + d;

            loadDayInfo(queryDate);
        }
    }

    @Override
    protected void onInvisible() {
        loaded = false;
    }

    /*
    *   按 currentMonth 与 currentYear 的差值(月数)偏移基准年月，得到月历年月
    */
    private void updateDate() {
        // Forward example: base month 11 with offset 3 gives 14, which wraps to month 2 of the
        // next year. With offset 14, temp / 12 adds one year, then 11 + 2 = 13 wraps to 1 and adds
        // a second year.
        day = 1;
        if (currentYear < currentMonth) {
            int temp = currentMonth - currentYear;
            int t = temp % 12;
            year = baseYear + temp / 12;
            month = baseMonth + t;
            if (month > 12) {
                month -= 12;
                year += 1;
            }
        } else if (currentYear > currentMonth) {
            // Backward example: base month 2 with offset −3 gives −1, which wraps to month 11 of
            // the previous year; t is always below 12, so one wrap is enough.
            int temp = currentYear - currentMonth;
            int t = temp % 12;
            year = baseYear - temp / 12;
            month = baseMonth - t;
            if (month < 1) {
                month += 12;
                year -= 1;
            }
        } else {
            year = baseYear;
            month = baseMonth;
            // day takes the base day only here. For any other month it is the first of the month.
            day = baseDay;
        }
    }

    /**
     * 日历点击事件处理
     */
    AdapterView.OnItemClickListener itemClickListener = new CalendarItemClickListener(this);


    /**
     * 刷新日历数据
     */
    private void refreshCalendar() {
        // Events of the previously shown day are cleared first, so they are not left beside a
        // different month's grid.
        dayEvents.clear();
        dayAdapter.notifyDataSetChanged();
        if (days != null) {
            days.clear();
        } else {
            days = new ArrayList<>();
        }
        // Order matters: leading blanks, then the day numbers 1 to dayCount as strings, then
        // trailing blanks, giving the grid's cell order.
        fillLeadingBlanks(days);
        int dayCount = DateUtil.getDaysInMonth(year, month);//获取当月有多少天
        for (int i = 0; i < dayCount; i++) {
            CalendarBean bean = new CalendarBean();
            bean.setDay(String.valueOf(i + 1));
            days.add(bean);
        }
        fillTrailingBlanks(days);
        gridAdapter.notifyDataSetChanged();
    }

    /*
    *   用空字符串补充月初
    */
    private void fillLeadingBlanks(List<CalendarBean> days) {
        int weekday = DateUtil.getFirstDayOfWeek(year, month);
        // weekday − 1 blanks: a month starting on weekday 1 gets none, and one starting on weekday
        // 4 gets three.
        for (int i = 0; i < (weekday - 1); i++) {
            CalendarBean bean = new CalendarBean();
            bean.setDay("");
            days.add(bean);
        }
    }

    /*
    *   用空字符串补充月末
    */
    private void fillTrailingBlanks(List<CalendarBean> days) {
        int trailingSpaces = 0;
        int weekday = DateUtil.getLastDayOfWeek(year, month);
        // 7 − weekday blanks: a month ending on weekday 7 gets none, and one ending on weekday 5
        // gets two.
        trailingSpaces = 7 - weekday;
        for (int i = 0; i < trailingSpaces; i++) {
            CalendarBean bean = new CalendarBean();
            bean.setDay("");
            days.add(bean);
        }
    }

    /**
     * 显示成两位数字式，小于10增加0前缀
     */
    String twoDigit(int num) {
        // 5 becomes "05" and 12 stays "12"; used for the month number in both queries.
        return num < 10 ? "0" + num : "" + num;
    }

    /**
     * 加载月历数据
     */
    private void loadMonthData() {
        // Without a logged-in user or role the request is silently skipped; the month query is the
        // year followed by the two-digit month.
        UserMessageBean messageBean = UserManager.getInstance(context).getUserMessage();
        if (messageBean != null) {
            UserRoleMessage myRole = messageBean.getUserRoleMessage();
            if (myRole != null) {
                ApiClient.queryCalendar(myRole.getPajx_uuid(), myRole.getPajx_user_type(), year + twoDigit(month), new CalendarMonthCallback(this));
            }
        }
    }

    /*
    * 某一天的日程信息
    */
    void loadDayInfo(String queryDate) {
        // Same guard as loadMonthData; queryDate is passed on unchecked.
        UserMessageBean messageBean = UserManager.getInstance(context).getUserMessage();
        if (messageBean != null) {
            UserRoleMessage myRole = messageBean.getUserRoleMessage();
            if (myRole != null) {
                ApiClient.queryCalendar(myRole.getPajx_uuid(), myRole.getPajx_user_type(), queryDate, new CalendarDayCallback(this));
            }
        }
    }
}
