/*
 * Builds each fragment view in a fixed order: it inflates the layout from getLayoutId, sets the
 * header title from getTitleText, then lets the subclass set up its views in initViews. The click
 * and data callbacks are empty defaults for subclasses to override.
 */
package com.pingan.project.pingan.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.callback.DataCallback;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, DataCallback {

    protected TextView titleView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initTitle(view);
        initViews(view);
        return view;
    }

    @Override
    public void onResult(String url, String data) {

    }

    @Override
    public void onError(String url, String data) {

    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    /**
     * 初始化标题，需要重写getTitleText方法
     *
     * @param view
     */
    private void initTitle(View view) {
        // The layout must contain tv_head_title; without it titleView is null and the next line
        // throws.
        titleView = (TextView) view.findViewById(R.id.tv_head_title);
        titleView.setText(getTitleText());
    }

    /**
     * Works only after onCreateView has set titleView.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    protected String getTitleText() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
