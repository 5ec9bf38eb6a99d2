/*
 * Shows a school's introduction screen: a banner strip above three swipeable tabs. The header
 * title comes from the stored user's school name. The presenter loads banner data and hands it
 * back through showBanners, which puts a BannerFragment into the banner frame. initTabs builds one
 * SchoolIntroFragment per tab, passing the type strings "1" to "3", and links the ViewPager to the
 * TabLayout.
 */
package com.pingan.project.pingan.three.ui.school.school_intro;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.widget.FrameLayout;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.FragmentAdapter2;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;
import com.pingan.project.pingan.three.ui.Banner.BannerFragment;
import com.pingan.project.pingan.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SchoolIntroAct extends BaseTitleActivity implements SchoolIntroView {

    private SchoolIntroPresenter presenter;
    private FrameLayout bannerLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public String getPageName() {
        return "SchoolIntroAct";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_intro;
    }

    @Override
    protected void initViews() {

        // Views are looked up first because initTabs, called at the end of this method,
        // dereferences viewPager and tabLayout.
        bannerLayout = (FrameLayout)findViewById(R.id.fl_banner);
        viewPager = (ViewPager) findViewById(R.id.viewpager_jzkt_video);
        tabLayout = (TabLayout) findViewById(R.id.tabs_jzkt_video);

        initTitle();
        // The presenter receives this activity as its view, so banner results come back through
        // showBanners.
        presenter = new SchoolIntroPresenter(this);
        presenter.loadBanner(this);
        initTabs();
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    /**
     * replace swaps out whatever sits in fl_banner, so a second call shows only the newest banner.
     * The cast requires the presenter to pass an ArrayList instance.
     */
    @Override
    public void showBanners(List<SchoolBannerBean.BannerBean> bannerList) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_banner, BannerFragment.newInstance((ArrayList<SchoolBannerBean.BannerBean>) bannerList,""));
        transaction.commit();
    }
    /**
     * The title is set only when both the user message and its role message exist; otherwise the
     * title stays as the base class left it.
     */
    private void initTitle() {
        UserMessageBean userMessageBean = UserManager.getInstance(this).getUserMessage();
        if (userMessageBean != null) {
            UserRoleMessage userRoleMessage = userMessageBean.getUserRoleMessage();
            if (userRoleMessage != null) {
                setHeadTitle(userRoleMessage.getScl_name());
            }
        }
    }

    /**
     * Titles and fragments are added in the same order, so index i pairs the i-th title with the
     * fragment of type i + 1; the first tab gets "1" and the third gets "3".
     */
    public void initTabs() {

        List<String> titles = new ArrayList<>();
        titles.add("学校简介");
        titles.add("办学条件");
        titles.add("办学结果");
        List<Fragment> listFragment = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            listFragment.add(SchoolIntroFragment.newInstance((i + 1) + ""));
        }
        FragmentAdapter2 adapter = new FragmentAdapter2(getSupportFragmentManager(), listFragment, titles);
        viewPager.setAdapter(adapter);
        // A limit of 3 covers both neighbours of every page, so all three page views stay alive
        // once created and their loads are not repeated while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }
}
