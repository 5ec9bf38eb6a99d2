/*
 * Click handler for the guide's last page: it has the GuideAdapter record the guide as seen, then
 * enter login.
 */
package com.pingan.project.pingan.guide;

import android.view.View;

/**
 * 最后一页的“开始”：记下引导已看过，然后进入登录
 */
class GuideStartClickListener implements View.OnClickListener {

    private final GuideAdapter adapter;

    GuideStartClickListener(GuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.markGuideShown();
        adapter.enterLogin();
    }
}
