/*
 * Contract the detail presenter uses to push a detail result, a delete result and a comment-list
 * success on top of the base refresh-list view.
 */
package com.pingan.project.lib_homework.homework.detail;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_homework.bean.HomeworkBean;
import com.pingan.project.lib_homework.bean.HomeworkCommentBean;

public interface IHomeworkDetailView extends IBaseRefreshView<HomeworkCommentBean> {
    void deleteSuccess();

    void commmentSuccess();

    void showDetail(HomeworkBean homework);
}
