package com.pingan.project.pingan.leave.record;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Maps each action to its StuLeave endpoint. All four calls go through getRemoteData with the
 * params as given, so only the path differs.
 */
public class LeaveRepositoryImpl implements LeaveRepository {
    @Override
    public void getList(LinkedHashMap<String, String> params, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/getLeaveList", params,callBack);
    }

    @Override
    public void postApprovalAgree(LinkedHashMap<String, String> params, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/leavePassed", params, callBack);
    }

    @Override
    public void postApprovalReject(LinkedHashMap<String, String> params, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/leaveFailed", params, callBack);
    }

    @Override
    public void cancelLeave(LinkedHashMap<String, String> params, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/leaveCanceled", params, callBack);
    }
}
