/*
 * Marks the refresh view that TeacherClassListPresenter drives with pages of TeacherClassListBean
 * items.
 */
package com.pingan.project.lib_teacher_class.list;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

public interface ITeacherClassListView extends IBaseRefreshView<TeacherClassListBean> {
}
