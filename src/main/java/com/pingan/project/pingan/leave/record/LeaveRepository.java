package com.pingan.project.pingan.leave.record;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Backend for the leave list and its three status-changing actions. Every call answers through the
 * given NetCallBack.
 */
public interface LeaveRepository {
    void getList(LinkedHashMap<String, String> params, NetCallBack callBack);

    void postApprovalAgree(LinkedHashMap<String, String> params, NetCallBack callBack);

    void postApprovalReject(LinkedHashMap<String, String> params, NetCallBack callBack);

    void cancelLeave(LinkedHashMap<String, String> params, NetCallBack callBack);
}
