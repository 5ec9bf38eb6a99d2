package com.pingan.project.lib_answer_online.invite;

import com.pingan.project.lib_answer_online.bean.InviteBean;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

/**
 * Teachers who can be invited to answer a question.
 */
public interface IInviteView extends IBaseRefreshView<InviteBean> {
    /**
     * The server accepted the invite for the row at position.
     */
    void inviteSuccess(int position);
}
