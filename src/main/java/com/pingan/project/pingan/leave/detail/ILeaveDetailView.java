/*
 * Callbacks the leave detail screen implements so the presenter can push fetched details and
 * action results to it.
 */
package com.pingan.project.pingan.leave.detail;

import com.pingan.project.lib_comm.base.IBaseView;

public interface ILeaveDetailView extends IBaseView {
    void showApprovalResult();
    void showLeaveInfo(String result);
    void cancelApply();
    void setBackTimeSuccess();
}
