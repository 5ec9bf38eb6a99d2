/*
 * Adds to the refreshable list view the callback that the presenter invokes after a homework is
 * marked looked.
 */
package com.pingan.project.lib_homework.homework.list;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_homework.bean.HomeworkBean;

public interface IHomeworkView extends IBaseRefreshView<HomeworkBean> {
    void confirmSuccess();
}
