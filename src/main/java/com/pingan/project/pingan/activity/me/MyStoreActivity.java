/*
 * Shows the user's favourites as two swipeable tabbed pages, a MyJXQFragment and a MyJZKTFragment.
 * initViews builds the titles and fragments lists in matching order. setupViewPager hands both
 * lists to MyFragmentAdapter and binds the TabLayout to the pager.
 */
package com.pingan.project.pingan.activity.me;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.MyFragmentAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.fragment.MyJXQFragment;
import com.pingan.project.pingan.fragment.MyJZKTFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 *
 */
public class MyStoreActivity extends BaseTitleActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MyJXQFragment jxqFragment;
    private MyJZKTFragment classFragment;

    /**
     * Given to MyJXQFragment.newInstance. MyIssueActivity builds the same fragment with "2", so
     * this string is what separates the two uses.
     */
    private String type = "1";

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index-aligned with fragments. The adapter reads both lists by the same position, so they
     * must stay the same length and order.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    public String getPageName() {
        return "MyStoreActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_store;
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Covers both pages, so neither fragment is destroyed while the other tab is showing.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        titles.add("家校圈");
        titles.add("家长课堂");

        // 家校圈帖子
        jxqFragment = MyJXQFragment.newInstance(type);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        fragments.add(jxqFragment);

        // 家长课堂收藏
        classFragment = new MyJZKTFragment();
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        // Index 1 in both lists, which keeps the second title paired with MyJZKTFragment.
        fragments.add(classFragment);

        setupViewPager();
    }

    private void setupViewPager() {
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);
        // Rebuilds the tabs from the adapter's titles and keeps the selected tab and the current
        // page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

}
