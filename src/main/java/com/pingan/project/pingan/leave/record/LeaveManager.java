/*
 * Forwards each leave request from the presenter to a LeaveRepository unchanged, passing the same
 * parameter map and callback through; it holds no state besides the repository.
 */
package com.pingan.project.pingan.leave.record;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class LeaveManager {
    private LeaveRepository repository;

    /**
     * Package-private, so only classes in this package can build it; LeavePresenter supplies a
     * LeaveRepositoryImpl.
     */
    LeaveManager(LeaveRepository repository) {
        this.repository = repository;
    }

    public void getList(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.getList(params, callBack);
    }

    public void postApprovalAgree(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.postApprovalAgree(params, callBack);
    }

    public void postApprovalReject(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.postApprovalReject(params, callBack);
    }

    public void cancelLeave(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.cancelLeave(params, callBack);
    }
}
