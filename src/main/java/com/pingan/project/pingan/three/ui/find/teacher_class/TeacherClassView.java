/*
 * The calls TeacherClassPresenter makes on the list screen: it reads the page as a string and
 * reports items, messages and the end of a load.
 */
package com.pingan.project.pingan.three.ui.find.teacher_class;

import com.pingan.project.pingan.three.data.bean.TeacherClassBean;

import java.util.List;

/**
 * 名师讲堂 list screen, as TeacherClassPresenter drives it.
 */
public interface TeacherClassView {
    String getPage();

    void addItems(List<TeacherClassBean.TeacherClassItemBean> beans);

    void showMessage(String msg);

    void completeLoading();
}
