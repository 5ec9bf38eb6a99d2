/*
 * Adds no methods; it only fixes the base refresh view's item type to TeacherClassListBean.
 */
package com.pingan.project.lib_teacher_class.mystore;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

public interface IMyStoreView extends IBaseRefreshView<TeacherClassListBean> {

}
