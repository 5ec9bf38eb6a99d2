/*
 * Fragment base that inflates the layout from getLayoutId without attaching it to the container,
 * passes the root to initView and returns it; subclasses must supply both.
 */
package com.pingan.project.lib_comm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTitleFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initView(View contentView);

}
