/*
 * Hosts a two-tab screen in which a ViewPager shows a leave-application form and a leave-record
 * list, both built with the same class and grade ids. The ids come from the user's role, but for
 * managers they come from the launching Intent instead. The tabs use custom views with an
 * underline, and the two widgets are linked both ways: selecting a tab moves the pager, and the
 * page-change listener moves the tab. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. While registered, a message carrying 999 switches the pager to the
 * second page.
 */
package com.pingan.project.pingan.leave;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pingan.project.lib_comm.MFragmentStatePagerAdapter;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.EventMessage;
import com.pingan.project.pingan.leave.apply.ApplyLeaveFragment;
import com.pingan.project.pingan.leave.record.LeaveRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentLeaveActivity extends BaseAct {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Page list in tab order: index 0 is the application form and index 1 is the record list,
     * which the 999 event targets.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String gra_id;
    private String cls_id;

    /**
     * initViewPager reads gra_id and cls_id, so this method must have set them before initView
     * runs.
     */
    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        UserRoleBean bean = getUserRoleBean();
        gra_id = bean.getGra_id();
        cls_id = bean.getCls_id();
        // For managers, the role's ids are replaced by the Intent extras; a missing extra leaves
        // the id null, and that null is passed to both fragments.
        if (CommUtil.isManager(mContext)) {
            cls_id = getIntent().getStringExtra("cls_id");
            gra_id = getIntent().getStringExtra("gra_id");
        }
    }

    @Override
    protected boolean isHasFragment() {
        return true;
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_student_leave);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        setHeadTitle("学生请假");
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        initViewPager();
    }

    /**
     * Both fragments get the same cls_id and gra_id, and the titles array is shared by the custom
     * tabs and the adapter, so the two stay in the same order.
     */
    private void initViewPager() {
        fragments.add(ApplyLeaveFragment.newInstance(cls_id, gra_id));
        fragments.add(LeaveRecordFragment.newInstance(cls_id, gra_id));
        String[] titles = new String[]{"发起申请", "全部申请"};
        setTabs(titles);

        mViewPager.setAdapter(new MFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles) {
        });

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // With two pages the limit is 2, so neither fragment is torn down when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    private void setTabs(String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View tabItem = getLayoutInflater().inflate(R.layout.leave_tab_item, null);
            tab.setCustomView(tabItem);
            TextView tvDes = tabItem.findViewById(R.id.tv_des);
            tvDes.setText(titles[i]);
            // The listener is attached only after all tabs are added, so the initial selection of
            // tab 0 does not pass through onTabSelected; its underline is shown here directly.
            // INVISIBLE rather than GONE keeps every tab the same height.
            if (i == 0) {
                View viewLine = tabItem.findViewById(R.id.view_line);
                viewLine.setVisibility(View.VISIBLE);
                mTabLayout.addTab(tab, true);
            } else {
                View viewLine = tabItem.findViewById(R.id.view_line);
                viewLine.setVisibility(View.INVISIBLE);
                mTabLayout.addTab(tab, false);
            }
        }

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                assert tabView != null;
                tabView.findViewById(R.id.tv_des).setSelected(true);
                tabView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                assert tabView != null;
                tabView.findViewById(R.id.tv_des).setSelected(false);
                tabView.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * MAIN delivery lets the handler touch the ViewPager even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBusMessage(EventMessage eventMessage) {
        if (eventMessage.getMessage() == 999) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
