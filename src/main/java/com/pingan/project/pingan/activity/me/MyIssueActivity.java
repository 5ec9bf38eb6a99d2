/*
 * Shows the user's own posts and comments as two swipeable tabbed pages. initViews fills two
 * lists, titles and fragments, in the same order. setupViewPager then wraps both lists in
 * MyFragmentAdapter and links the TabLayout to the ViewPager, so tab i always selects fragment i.
 */
package com.pingan.project.pingan.activity.me;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.MyFragmentAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.fragment.MyCommentFragment;
import com.pingan.project.pingan.fragment.MyJXQFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布（帖子/评论）页面
 *
 */
public class MyIssueActivity extends BaseTitleActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MyJXQFragment jxqFragment;
    private MyCommentFragment commentFragment;

    /**
     * Passed to MyJXQFragment.newInstance. It is the only argument that differs from
     * MyStoreActivity's use of the same fragment, which passes "1".
     */
    private String type = "2";

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public String getPageName() {
        return "MyIssueActivity";
    }

    @Override
    protected int getLayoutId() {
        // Shares the favourites layout, since only a viewpager and a tabs view are looked up.
        return R.layout.activity_my_store;
    }

    @Override
    protected String getTitleText() {
        return "我的发布";
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With just two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        titles.add("帖子");
        titles.add("评论");

        // 家校圈帖子
        jxqFragment = MyJXQFragment.newInstance(type);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        fragments.add(jxqFragment);

        // 家校圈评论
        commentFragment = new MyCommentFragment();
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        fragments.add(commentFragment);

        setupViewPager();
    }

    private void setupViewPager() {
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels shown
        // come from the titles list.
        tabLayout.setupWithViewPager(viewPager);
    }

}
