/*
 * View contract for the score screen: a refreshable ScoreBean list plus a total score.
 */
package com.pingan.project.lib_personal.score;

import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface IPersonalScoreView extends IBaseRefreshView<ScoreBean> {
    void showAllScore(String response);
}
