/*
 * Turns a pull on MyCommentFragment into a page change and reloads the comments.
 */
package com.pingan.project.pingan.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新: the first page again; 上拉: the next page.
 */
class MyCommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private final MyCommentFragment host;

    MyCommentRefreshListener(MyCommentFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull from the end asks for the next page, for example 1 to 2. Any other pull resets to
        // page 1.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            host.page++;
        } else {
            host.page = 1;
        }
        host.loadComments();
    }
}
