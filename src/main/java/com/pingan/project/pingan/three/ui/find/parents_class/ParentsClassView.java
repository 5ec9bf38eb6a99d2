package com.pingan.project.pingan.three.ui.find.parents_class;

import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;

import java.util.List;

/**
 * 家长课堂 category screen, as ParentsClassPresenter drives it.
 */
public interface ParentsClassView {
    void showLoading();

    void dismissLoading();

    void showMessage(String msg);

    void appendTabs(List<ParentsClassViewBean> beans);

    void setAllTabs(List<ParentsClassViewBean> allTabs);

    /** The tabs the user chose to show (empty: all). */
    List<ParentsClassViewBean> getTabs();

    void setCurrentTitle(String title);
}
