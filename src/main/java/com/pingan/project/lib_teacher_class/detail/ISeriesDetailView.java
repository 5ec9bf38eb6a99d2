/*
 * Contract for the series detail screen: the refreshable lesson list plus the loaded series detail
 * and the results of grading, favoriting and paying.
 */
package com.pingan.project.lib_teacher_class.detail;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_teacher_class.bean.LessonListBean;
import com.pingan.project.lib_teacher_class.bean.ScoreBean;
import com.pingan.project.lib_teacher_class.bean.SeriesBean;

public interface ISeriesDetailView extends IBaseRefreshView<LessonListBean> {
    void showDetail(SeriesBean seriesBean);

    void gradeSuccess(ScoreBean score);

    void storeSuccess();

    void paySuccess();
}
