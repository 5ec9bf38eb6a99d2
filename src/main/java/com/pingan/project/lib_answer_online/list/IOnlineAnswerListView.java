package com.pingan.project.lib_answer_online.list;

import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

/**
 * Paged list of questions.
 */
public interface IOnlineAnswerListView extends IBaseRefreshView<OnlineAnswerListBean> {
}
