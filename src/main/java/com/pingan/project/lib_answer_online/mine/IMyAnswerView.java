package com.pingan.project.lib_answer_online.mine;

import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

/**
 * Paged list of the user's own questions.
 */
public interface IMyAnswerView extends IBaseRefreshView<OnlineAnswerListBean> {
}
