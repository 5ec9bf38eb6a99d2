/*
 * Contract the presenter uses to update the question detail screen: the loaded question, and the
 * row index after an answer is adopted or its like toggled.
 */
package com.pingan.project.lib_answer_online.detail;

import com.pingan.project.lib_answer_online.bean.OnlineAnswerCommentBean;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface IOnlineAnswerDetailView extends IBaseRefreshView<OnlineAnswerCommentBean> {
    /**
     * 确认成功
     * @param position 被确认成功的Item的索引
     */
    void confirmSuccess(int position);
    void likeOrUnlikeSuccess(int position);
    void showDetail(OnlineAnswerListBean bean);
}
