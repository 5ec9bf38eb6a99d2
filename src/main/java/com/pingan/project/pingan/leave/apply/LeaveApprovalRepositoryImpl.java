/*
 * Implements each repository method as one HttpUtil.getRemoteData call to a fixed endpoint path,
 * passing params and callback straight through. addSuccess sends to the add-leave endpoint used
 * when a request is submitted.
 */
package com.pingan.project.pingan.leave.apply;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class LeaveApprovalRepositoryImpl implements LeaveApprovalRepository {

    @Override
    public void getLeaveType(LinkedHashMap<String, String> params, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("sys/dic/child/leaveType", params, callBack);
    }

    @Override
    public void addSuccess(LinkedHashMap<String, String> params, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/addLeaveInfo", params, callBack);
    }

    @Override
    public void loadHeadTeacherInfo(LinkedHashMap<String, String> params, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/getClassTeacherInfo", params, callBack);
    }
}
