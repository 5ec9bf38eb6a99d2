package com.pingan.project.lib_comm.view.statelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态布局切换操作
 */

public class StateLayout implements IStateView {
    private ViewGroup parentView;
    private View contentView;
    private View currentView;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * Captures the content view's layout params at construction, so later changes to them on the
     * view are not reflected here.
     */
    public StateLayout(View contentView) {
        this.contentView = contentView;
        this.currentView = contentView;
        this.layoutParams = contentView.getLayoutParams();
        init();
    }

    //获取父容器
    private void init() {
        // The parent is looked up lazily: if the content view is not attached yet, parentView
        // stays null and showLayout tries again.
        if (contentView.getParent() != null) {
            parentView = (ViewGroup) contentView.getParent();
        }
    }

    /**
     * 重置视图
     */
    @Override
    public void resetView() {
        // Only swaps back when a state view is showing; otherwise the content view is already in
        // place.
        if (contentView != currentView) {
            showLayout(contentView);
        }
    }

    @Override
    public void showLayout(View view) {
        // Re-reads the parent in case the content view was attached after construction.
        if (parentView == null) {
            init();
        }
        int index = parentView.indexOfChild(currentView);
        //移除原有的view
        parentView.removeView(currentView);
        //加入新的view
        parentView.addView(view, index, layoutParams);
        currentView = view;
    }

    @Override
    public void showLayout(int layoutId) {
        View view = inflaterView(layoutId);
        showLayout(view);
    }

    public View inflaterView(int layoutId) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it; the parent is looked up again here if it was not known yet.
        if (parentView == null) {
            init();
        }
        View view = LayoutInflater.from(parentView.getContext()).inflate(layoutId, parentView, false);
        return view;
    }

}
