/*
 * Sends each leave-detail action through HttpUtil's shared instance as a getRemoteData call on its
 * own StuLeave endpoint path. The caller's map and callback pass straight through, so the outcome
 * reaches the caller only through the callback HttpUtil invokes.
 */
package com.pingan.project.pingan.leave.detail;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class LeaveDetailRepositoryImpl implements LeaveDetailRepository{
    @Override
    public void showLeaveInfo(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        // The response body of this call is what LeaveDetailActivity.showLeaveInfo parses into
        // LeaveInfoBean.
        HttpUtil.getInstance().getRemoteData("StuLeave/getLeaveDetail", map, netCallBack);
    }

    @Override
    public void approvalLeavePass(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/leavePassed", map, netCallBack);
    }

    @Override
    public void approvalLeaveReject(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/leaveFailed", map, netCallBack);
    }

    @Override
    public void setBackTime(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/addBackTime", map, netCallBack);
    }

    @Override
    public void cancelApply(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("StuLeave/leaveCanceled", map, netCallBack);
    }

}
