/*
 * Shows the onboarding layouts in a ViewPager with a dot indicator, with the status and navigation
 * bars hidden. onCreate calls initData, which creates a GuideHelper with this activity as its
 * GuideView and starts it. initPager must run before initDots because the dot array is sized from
 * pageViews, which initPages fills. Page selection updates currentPage and moves the disabled dot.
 */
package com.pingan.project.pingan.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.pingan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding pager of five pages with a row of dots. The GuideView callbacks are driven by the
 * GuideHelper started in initData. The start image on the last page ends the guide (GuideAdapter).
 */
public class GuideActivity extends BaseAct implements GuideView {
    /**
     * initPages appends five views on each call, so it should run only once, through initPager.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewPager viewPager;
    GuideHelper pagerHelper;
    private ImageView[] dots;
    /**
     * Index of the dot currently disabled; the disabled state marks the current page.
     */
    private int currentDot;
    int currentPage;
    ViewPager.OnPageChangeListener pageListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            setCurrentDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏和导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        initData();
    }

    protected void initData() {
        // BaseAct reports the page to Umeng (onResume/onPause) under this name.
        setHeadTitle("GuideActivity");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerHelper=new GuideHelper(this);
        pagerHelper.start();
    }

    @Override
    public void initPages() {

        //将要分页显示的View装入数组中
     LayoutInflater inflater= LayoutInflater.from(this);
   // Inflated with the pager as parent but not attached, so the views get the pager's layout
   // params while the adapter does the adding.
   pageViews.add(inflater.inflate(R.layout.guide1, viewPager, false));
    pageViews.add(inflater.inflate(R.layout.guide2, viewPager, false));
      pageViews.add(inflater.inflate(R.layout.guide3, viewPager, false));
      pageViews.add(inflater.inflate(R.layout.guide4, viewPager, false));
     pageViews.add(inflater.inflate(R.layout.guide5, viewPager, false));

    }
    @Override
    public void initPager() {

        initPages();
        viewPager.setAdapter(new GuideAdapter(this ,pageViews));
        //绑定回调

        viewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void initDots() {

        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        dots = new ImageView[pageViews.size()];

        // 循环取得小点图片
        for (int i = 0; i < pageViews.size(); i++) {
            // Requires the ll layout to have at least as many children as there are pages; dot i
            // is child i.
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);
        }

        currentDot = 0;
        dots[currentDot].setEnabled(false);
    }

    /**
     * 获得当前页
     */
    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentDot(int positon) {
        // Out-of-range and unchanged positions are ignored. Example: going from page 0 to page 2
        // disables dot 2, enables dot 0 and sets currentDot to 2.
        if (positon < 0 || positon > pageViews.size() - 1 || currentDot == positon) {
            return;
        }

        dots[positon].setEnabled(false);
        dots[currentDot].setEnabled(true);

        currentDot = positon;
    }


}
