/*
 * View for the report card screen; ScoreReportPresenter chooses showData, showEmpty or
 * showErrorView according to the response.
 */
package com.pingan.project.pingan.score.detail;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.pingan.bean.ScoreReportBean;

public interface IScoreReportView extends IBaseView {
    void showData(ScoreReportBean bean);

    void showErrorView(String message);

    void showEmpty(String message);
}
