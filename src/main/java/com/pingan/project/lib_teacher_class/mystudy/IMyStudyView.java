/*
 * Adds no methods; it only fixes the base refresh view's item type to StudyBean.
 */
package com.pingan.project.lib_teacher_class.mystudy;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_teacher_class.bean.StudyBean;

public interface IMyStudyView extends IBaseRefreshView<StudyBean> {

}
