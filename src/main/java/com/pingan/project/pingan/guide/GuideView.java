package com.pingan.project.pingan.guide;

/**
 * 引导页界面：GuideHelper 通过它建立分页和圆点
 */
public interface GuideView {

    /**
     * 装入各分页的 View
     */
    void initPages();

    /**
     * 装入分页并设置 ViewPager 的适配器和翻页回调
     */
    void initPager();

    /**
     * 建立圆点，须在分页装入之后
     */
    void initDots();

    /**
     * 当前页
     */
    int getCurrentPage();

    /**
     * 标出当前页的圆点
     */
    void setCurrentDot(int positon);
}
