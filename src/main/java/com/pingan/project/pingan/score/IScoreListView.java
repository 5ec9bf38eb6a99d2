package com.pingan.project.pingan.score;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.pingan.bean.ScoreListBean;

/**
 * 成绩列表Iview
 */
public interface IScoreListView extends IBaseRefreshView<ScoreListBean> {
}
