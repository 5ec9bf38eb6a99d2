/*
 * Refresh view for subject scores that also receives the parsed list a second time so it can show
 * a total.
 */
package com.pingan.project.pingan.score.detail;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.pingan.bean.ScoreDetailBean;

import java.util.List;

/**
 * 成绩详情
 */
public interface IScoreDetailView extends IBaseRefreshView<ScoreDetailBean> {

    void showTotalScore(List<ScoreDetailBean> dataList);
}
