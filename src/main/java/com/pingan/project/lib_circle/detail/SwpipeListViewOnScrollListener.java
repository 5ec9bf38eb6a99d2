/*
 * Lets a SwipeRefreshLayout start a pull only while an AbsListView is scrolled to its very top,
 * and disables it at every other scroll position. Both AbsListView scroll callbacks are passed on
 * to an optional wrapped listener. None of the RecyclerView.OnScrollListener methods are
 * overridden, so when it is attached to a RecyclerView it has no effect.
 */
package com.pingan.project.lib_circle.detail;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwpipeListViewOnScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {

    private SwipeRefreshLayout mSwipeView;
    /**
     * Optional delegate. The one-argument constructor leaves it null, so every forward checks it
     * first.
     */
    private AbsListView.OnScrollListener mOnScrollListener;

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout mSwipeView) {
        this.mSwipeView = mSwipeView;
    }

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout mSwipeView,
                                          AbsListView.OnScrollListener onScrollListener) {
        this.mSwipeView = mSwipeView;
        this.mOnScrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        System.out.println("onScrollStateChanged: " + scrollState);
        if (null != mOnScrollListener) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View topView = view.getChildAt(0);
        // At the top means the first adapter position is visible and its view starts at the list's
        // top edge, or the list has no child views. For example, item 0 scrolled up by 10px has
        // getTop() of -10, so refresh stays disabled.
        if (firstVisibleItem == 0 && (null == topView || topView.getTop() == 0)) {
            mSwipeView.setEnabled(true);
        } else {
            mSwipeView.setEnabled(false);
        }
        // The wrapped listener gets onScroll after the refresh state is set. onScrollStateChanged
        // is passed on to it as well.
        if (null != mOnScrollListener) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }
}
