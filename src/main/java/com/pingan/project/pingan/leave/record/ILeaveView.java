/*
 * Leave-list view contract: the refreshable list base plus approval-result and cancel-success
 * callbacks.
 */
package com.pingan.project.pingan.leave.record;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.pingan.bean.LeaveStudentBean;

public interface ILeaveView extends IBaseRefreshView<LeaveStudentBean.ListBean> {
    void showApprovalResult(String approval);

    void cancelSuccess();
}
