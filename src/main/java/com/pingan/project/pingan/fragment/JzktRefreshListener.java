/*
 * Passes the pull direction to MyJZKTFragment.requestData: true for a pull from the start, false
 * for a pull from the end.
 */
package com.pingan.project.pingan.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新: the first page again; 上拉: the next page.
 */
class JzktRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private final MyJZKTFragment host;

    JzktRefreshListener(MyJZKTFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        host.requestData(refreshView.getCurrentMode() != PullToRefreshBase.Mode.PULL_FROM_END);
    }
}
