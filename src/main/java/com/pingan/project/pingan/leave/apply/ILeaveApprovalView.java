/*
 * Callbacks the leave presenter uses to hand results back to the screen.
 */
package com.pingan.project.pingan.leave.apply;

import com.pingan.project.lib_comm.base.IBaseView;

import java.util.List;

public interface ILeaveApprovalView extends IBaseView {
    void addSuccess();

    void showHeadTeacherInfo(String json);

    void onError(String error);

    void showLeaveType(List<String> keys, List<String> values);
}
