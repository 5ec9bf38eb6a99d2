/*
 * Fetches the apps of the role in use from Api.GET_APP_FUNCTIONS and hands the parsed list to the
 * listener.
 */
package com.pingan.project.pingan.presenter;

import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.AppBean;

import java.util.List;

/**
 * 主页: loads the apps (functions) of the role in use.
 */
public class TabPresenter {

    private final TabNavigationListener listener;

    public TabPresenter(TabNavigationListener listener) {
        this.listener = listener;
    }

    public void loadApps() {
        // With no ids, ApiClient posts only the session fields to path(). BaseCC reads
        // List<AppItemBean> from this anonymous class's type, and onError drops failures, so the
        // listener hears nothing then.
        ApiClient.request(new BaseCC<List<AppBean.AppItemBean>>() {
            @Override
            public void onFinish(List<AppBean.AppItemBean> result) {
                listener.onAppsLoaded(result);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            protected String path() {
                return Api.GET_APP_FUNCTIONS;
            }
        });
    }
}
