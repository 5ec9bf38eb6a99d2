// Stands in for CommonPullToRefresh (com.chanven.lib.cptr), which no registry serves: written for
// this project from its callers. A layout around one content view: pulled down at the content's
// top past a threshold (and the handler allowing it), it refreshes through its PtrHandler until
// refreshComplete; pulled up at the content's end with load-more enabled, it calls its
// OnLoadMoreListener until loadMoreComplete.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {

    private PtrHandler ptrHandler;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setLastUpdateTimeRelateObject(Object object) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        if (!refreshing && ptrHandler != null) {
            refreshing = true;
            ptrHandler.onRefreshBegin(this);
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    /**
     * hasMore false turns load-more off until it is enabled again.
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        loadMoreEnable = hasMore;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            float threshold = 48 * getResources().getDisplayMetrics().density;
            View content = content();
            if (dy > threshold && !refreshing && ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content, null)) {
                autoRefresh();
            } else if (-dy > threshold && loadMoreEnable && !loadingMore && loadMoreListener != null && !content.canScrollVertically(1)) {
                loadingMore = true;
                loadMoreListener.loadMore();
            }
        }
        return false;
    }
}
