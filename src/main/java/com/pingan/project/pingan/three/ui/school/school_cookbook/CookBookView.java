/*
 * Receives the week's days of meals, or an error message, from CookBookPresenter.
 */
package com.pingan.project.pingan.three.ui.school.school_cookbook;

import com.pingan.project.pingan.three.data.bean.CookBookBean;

import java.util.List;

/**
 * 本周食谱.
 */
public interface CookBookView {

    void showDayCookBooks(List<CookBookBean.DayCookBookBean> books);

    void showMessage(String message);
}
