/*
 * Fills MyDynamicActivity's dynamics list with one page, replacing it on page 1 and appending on
 * later pages. The pull-to-refresh is stopped whether the request succeeds or fails.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.adapter.DynamicAdapter;
import com.pingan.project.pingan.bean.MyDynamicBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * 我的动态: one page of the answers to my posts and comments.
 */
class DynamicListCallback extends BaseCC<List<MyDynamicBean>> {

    private final MyDynamicActivity host;

    DynamicListCallback(MyDynamicActivity host) {
        this.host = host;
    }

    @Override
    public void onFinish(List<MyDynamicBean> result) {
        // The refresh is finished before the list is touched, in both paths.
        host.finishRefresh();
        if (host.page == 1) {
            host.dynamics.clear();
        }
        host.dynamics.addAll(result);
        // A new adapter is set over the whole accumulated list each time, rather than notifying
        // the old one.
        host.adapter = new DynamicAdapter(host, host.dynamics);
        host.listView.setAdapter(host.adapter);
    }

    @Override
    public void onError(String message) {
        host.finishRefresh();
        // On failure the page counter stays where RefreshCallback set it.
        ToastUtil.show(host, message);
    }
}
