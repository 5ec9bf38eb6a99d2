/*
 * View contract for the distribute screen's refreshable DistributeBean list.
 */
package com.pingan.project.lib_personal.score.distribute;

import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface IScoreDistributeView extends IBaseRefreshView<DistributeBean> {
}
