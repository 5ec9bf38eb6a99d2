/*
 * Declares a view contract for refreshable lists of TeacherClassListBean; it adds nothing to
 * IBaseRefreshView.
 */
package com.pingan.project.lib_teacher_class;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

public interface ISearchView extends IBaseRefreshView<TeacherClassListBean> {
}
