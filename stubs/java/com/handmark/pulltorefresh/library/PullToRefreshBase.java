// Stands in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry
// serves: written for this project from its callers. A layout around a scrolling view: pulled down
// at its top (or up at its bottom, as its mode allows) past a threshold, it shows that it is
// refreshing and calls its refresh listener; onRefreshComplete ends that.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children from a layout go into the scrolling view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /** The side of the refresh under way: PULL_FROM_END when pulled up at the bottom. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing() {
        refresh(Mode.PULL_FROM_START);
    }

    private void refresh(Mode from) {
        if (!refreshing) {
            refreshing = true;
            currentMode = from;
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = event.getY() - downY;
            float threshold = 48 * getResources().getDisplayMetrics().density;
            boolean fromStart = mode == Mode.BOTH || mode == Mode.PULL_FROM_START;
            boolean fromEnd = mode == Mode.BOTH || mode == Mode.PULL_FROM_END;
            if ((fromStart && dy > threshold && !refreshableView.canScrollVertically(-1))
                    || (fromEnd && -dy > threshold && !refreshableView.canScrollVertically(1))) {
                refresh(dy > 0 ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
            }
        }
        return false;
    }
}
