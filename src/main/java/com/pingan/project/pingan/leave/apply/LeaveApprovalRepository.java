/*
 * Data-source contract for the leave screen: each method sends one request with the given params
 * and reports through the NetCallBack.
 */
package com.pingan.project.pingan.leave.apply;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface LeaveApprovalRepository {
    void getLeaveType(LinkedHashMap<String, String> params, NetCallBack callBack);
    void addSuccess(LinkedHashMap<String, String> params, NetCallBack callBack);
    void loadHeadTeacherInfo(LinkedHashMap<String, String> params, NetCallBack callBack);
}
