/*
 * Thin pass-through between LeavePresenter and a LeaveDetailRepository: each method forwards its
 * parameter map and callback unchanged to the repository method for the same action, so the
 * repository given to the constructor decides where every request goes.
 */
package com.pingan.project.pingan.leave.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

class LeaveDetailManager {

    /**
     * Set once in the constructor; every call dereferences it, so it must not be null.
     */
    private LeaveDetailRepository repository;

    LeaveDetailManager(LeaveDetailRepository repository) {
        this.repository = repository;
    }

    void showLeaveInfo(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        repository.showLeaveInfo(map, netCallBack);
    }

    void approvalLeavePass(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        repository.approvalLeavePass(map, netCallBack);
    }

    void approvalLeaveReject(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        repository.approvalLeaveReject(map, netCallBack);
    }


    void cancelApply(LinkedHashMap<String, String> map , NetCallBack netCallBack) {
        repository.cancelApply(map, netCallBack);
    }

    void setBackTime(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        repository.setBackTime(map, netCallBack);
    }

}
