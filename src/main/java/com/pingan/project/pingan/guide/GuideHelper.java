/*
 * Holds a GuideView and, on start, has it build its pages and then the dots.
 */
package com.pingan.project.pingan.guide;

/**
 * 引导页的启动步骤：先装入分页，再建立圆点（圆点数等于页数）
 */
public class GuideHelper {

    private GuideView guideView;

    public GuideHelper(GuideView guideView) {
        this.guideView = guideView;
    }

    public void start() {
        guideView.initPager();
        guideView.initDots();
    }
}
