package com.pingan.project.pingan.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新: the first page again.
 */
class JxqRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private final MyJXQFragment host;

    JxqRefreshListener(MyJXQFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        host.page = 1;
        host.loadContent();
    }
}
