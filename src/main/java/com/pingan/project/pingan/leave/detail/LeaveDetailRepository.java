/*
 * Contract for the five leave-detail network actions: fetch, pass, reject, cancel and set back
 * time. Each takes the request parameters and reports through a NetCallBack.
 */
package com.pingan.project.pingan.leave.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface LeaveDetailRepository {

    void showLeaveInfo(LinkedHashMap<String, String> map, NetCallBack netCallBack);

    void approvalLeavePass(LinkedHashMap<String, String> map, NetCallBack netCallBack);

    void approvalLeaveReject(LinkedHashMap<String, String> map, NetCallBack netCallBack);

    void cancelApply(LinkedHashMap<String, String> map, NetCallBack netCallBack);

    void setBackTime(LinkedHashMap<String, String> map, NetCallBack netCallBack);

}
