/*
 * View contract for a lesson video screen: a refreshable comment list, plus callbacks for showing
 * lesson details and confirming a posted comment.
 */
package com.pingan.project.lib_teacher_class.video;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_teacher_class.bean.CommentBean;
import com.pingan.project.lib_teacher_class.bean.LessonDetailBean;

public interface ITcVideoView extends IBaseRefreshView<CommentBean> {

    void showLessonDetail(LessonDetailBean bean);

    void commentSuccess();
}
