/*
 * Shows a calendar that pages by month, using a ViewPager with 1000 pages that opens on page 500.
 * Each page is a CalendarFragment built from today's date, the centre value 500 and its own
 * position. The selected year and month are tracked separately and moved by nextMonth and
 * previousMonth, which the page-change listener created with this activity can call. The header
 * title reflects the selected month.
 */
package com.pingan.project.pingan.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.callback.SimplifyOnPageChangeListener;
import com.pingan.project.pingan.fragment.CalendarFragment;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.Calendar;

public class CalendarNewActivity extends BaseTitleActivity {
    @Override
    public String getPageName() {
        return "CalendarNewActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_new;
    }

    private ViewPager viewPager;
    private int todayYear, todayMonth, todayDay, selectedYear, selectedMonth, selectedDay;
    /**
     * With the start at 500, there are 500 pages back to position 0 and 499 pages forward to 999.
     */
    private static final int PAGE_COUNT = 1000;

    @Override
    protected void initViews() {
        UserMessageBean user = UserManager.getInstance(this).getUserMessage();
        if (user != null && !TextUtils.isEmpty(user.getUser_fp()) && user.getUserRoleMessage() != null){
            user.getUserRoleMessage().getPajx_user_type();
        }

        viewPager = (ViewPager) findViewById(R.id.vp_calendar);
        initToday();
        updateTitle();
        viewPager.setAdapter(new MyViewPager(getSupportFragmentManager()));
        // The start page is set before the listener is added, so the initial jump does not trigger
        // a page change that would shift the selected month.
        viewPager.setCurrentItem(centerPosition);
        viewPager.addOnPageChangeListener(pageChangeListener);
        LogUtil.debug(System.currentTimeMillis()+"================");

    }

    private void initToday() {
        Calendar calendar = Calendar.getInstance();
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DATE);
        selectedYear = todayYear;
        selectedMonth = todayMonth;
        selectedDay = todayDay;
    }

    int centerPosition = 500;
    SimplifyOnPageChangeListener pageChangeListener = new CalendarPageChangeListener(this);

    /**
     * Moves the selected month forward, rolling December into January of the next year; the title
     * changes only when updateTitle runs.
     */
    final void nextMonth() {
        if (selectedMonth == 12){
            selectedMonth = 1;
            selectedYear++;
        }else {
            selectedMonth++;
        }
    }
    /**
     * Moves the selected month back, rolling January into December of the previous year.
     */
    final void previousMonth(){
        if (selectedMonth == 1){
            selectedMonth = 12;
            selectedYear --;
        }else {
            selectedMonth--;
        }
    }
    final void updateTitle(){
        // The month is shown without padding, for example "3月".
        setHeadTitle(selectedYear+"年"+selectedMonth+"月");
    }

    public class MyViewPager extends FragmentStatePagerAdapter {

        public MyViewPager(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages are built from today's date, the constant 500 (equal to centerPosition) and the
         * position, never from the selected fields. FragmentStatePagerAdapter may destroy
         * off-screen pages and call this again later.
         */
        @Override
        public Fragment getItem(int position) {
            LogUtil.debug("",todayYear+"=="+todayMonth+"=="+todayDay+"==500=="+position);
            return CalendarFragment.newInstance(todayYear, todayMonth, todayDay, 500, position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
