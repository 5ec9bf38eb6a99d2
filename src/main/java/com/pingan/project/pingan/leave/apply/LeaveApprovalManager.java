/*
 * Thin pass-through between LeaveApprovalPresenter and a LeaveApprovalRepository. Each method
 * forwards its params and callback unchanged; submitLeave maps to the repository's addSuccess.
 */
package com.pingan.project.pingan.leave.apply;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

class LeaveApprovalManager {
    private LeaveApprovalRepository repository;

    LeaveApprovalManager(LeaveApprovalRepository repository) {
        this.repository = repository;
    }

    void getLeaveType(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.getLeaveType(params, callBack);
    }

    void loadHeadTeacherInfo(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.loadHeadTeacherInfo(params, callBack);
    }

    void submitLeave(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.addSuccess(params, callBack);
    }
}
