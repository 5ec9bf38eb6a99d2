/*
 * Loads the sub-class list for JXQTabFragment and rebuilds its tabs from it.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.bean.SubClassBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.LogUtil;

import java.util.List;

/**
 * 家校圈's sub-classes: they become the tabs.
 */
class LoadSubClassCallback extends BaseCC<List<SubClassBean>> {
    private final JXQTabFragment fragment;

    LoadSubClassCallback(JXQTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String path() {
        return "Weibo/get_sub_class_list";
    }

    @Override
    public void onFinish(List<SubClassBean> result) {
        // isChange is cleared and subClasses replaced before setupTabs runs, so the tabs are built
        // from the new list only.
        fragment.isChange = false;
        fragment.subClasses.clear();
        fragment.subClasses.addAll(result);
        fragment.setupTabs();
    }

    @Override
    public void onError(String message) {
        // A failure is only logged, and the old tabs and subClasses stay.
        LogUtil.debug(message);
    }
}
