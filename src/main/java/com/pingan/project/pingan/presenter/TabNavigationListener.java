package com.pingan.project.pingan.presenter;

import com.pingan.project.pingan.three.data.bean.AppBean;

import java.util.List;

/**
 * 主页 (TabActivity): the role's apps once loaded, and the tab to turn to.
 */
public interface TabNavigationListener {

    void onAppsLoaded(List<AppBean.AppItemBean> apps);

    void onTurnPage(int turnPage);

    void handleRestoredState(android.os.Bundle savedStateInstance);
}
