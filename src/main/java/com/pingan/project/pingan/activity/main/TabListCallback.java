/*
 * Builds a HomeWorkTabAdapter from the loaded subject names and sets it on the grid. The adapter
 * is also kept on the activity so TabItemClickListener can turn a tapped position back into a
 * subject.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.adapter.HomeWorkTabAdapter;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * The subjects fill the grid.
 */
class TabListCallback extends BaseCC<List<String>> {

    private final HomeWorkPostActivity activity;

    TabListCallback(HomeWorkPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<String> result) {
        activity.tabAdapter = new HomeWorkTabAdapter(activity, result);
        activity.tabGrid.setAdapter(activity.tabAdapter);
    }

    @Override
    public void onError(String message) {
        // On failure only a toast appears; the grid and tabAdapter keep what they held before,
        // which may be nothing.
        ToastUtil.show(activity, message);
    }
}
