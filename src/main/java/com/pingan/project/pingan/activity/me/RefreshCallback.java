package com.pingan.project.pingan.activity.me;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新: the first page again.
 */
class RefreshCallback implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private final MyDynamicActivity host;

    RefreshCallback(MyDynamicActivity host) {
        this.host = host;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        host.page = 1;
        host.requestData();
    }
}
