/*
 * A FrameLayout that shows one state view (empty, error or loading) in place of a separate content
 * view. The content view is not a child of this layout; it is only shown or hidden. Each state
 * show method clears the children, adds the chosen view and hides the content, while
 * showContentView hides this layout and shows the content. Empty and loading views default to
 * library layouts, and the error view has none until set.
 */
package com.pingan.project.lib_comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pingan.project.lib_comm.R;

public class LoadingLayout extends FrameLayout {

    private View mContentView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private Context context;

    public LoadingLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // 初始化空视图
        mEmptyView = LayoutInflater.from(context).inflate(R.layout.loading_layout_empty, this, false);
        // 初始化加载视图
        mLoadingView = LayoutInflater.from(context).inflate(R.layout.loading_layout_loading, this, false);
    }

    /**
     * 设置原始视图
     */
    public void setContentView(View contentView) {
        // Not added as a child; only its visibility is toggled.
        mContentView = contentView;
    }

    /**
     * 空视图
     */
    public void setEmptyView(int emptyViewResId) {
        mEmptyView = LayoutInflater.from(context).inflate(emptyViewResId, this, false);
    }

    /**
     * 空视图
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * 设置错误视图
     */
    public void setErrorView(int errorViewResId) {
        mErrorView = LayoutInflater.from(context).inflate(errorViewResId, this, false);
    }

    /**
     * 设置错误视图
     */
    public void setErrorView(View errorView) {
        mErrorView = errorView;
    }

    /**
     * 加载视图
     */
    public void setLoadingView(int loadingViewResId) {
        mLoadingView = LayoutInflater.from(context).inflate(loadingViewResId, this, false);
    }

    /**
     * 加载视图
     */
    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
    }

    /**
     * 显示空视图
     */
    public void showEmptyView() {
        setVisibility(View.VISIBLE);
        // Clearing first keeps at most one state view as a child. A view given through a setter
        // must have no other parent, since addView throws if it does.
        removeAllViews();
        if (mEmptyView != null) {
            addView(mEmptyView);
        }
        hideContentView();
    }

    /**
     * 显示错误视图
     */
    public void showErrorView() {
        setVisibility(View.VISIBLE);
        removeAllViews();
        // No error view exists unless one is set, so the layout then shows blank while still
        // hiding the content.
        if (mErrorView != null) {
            addView(mErrorView);
        }
        hideContentView();
    }

    /**
     * 显示加载视图
     */
    public void showLoadingView() {
        setVisibility(View.VISIBLE);
        removeAllViews();
        if (mLoadingView != null) {
            addView(mLoadingView);
        }
        hideContentView();
    }

    /**
     * 显示原始视图
     */
    public void showContentView() {
        // The state view stays attached; hiding this layout is what takes it out of sight.
        setVisibility(View.GONE);
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }


    private void hideContentView() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        setVisibility(View.VISIBLE);
    }
}
