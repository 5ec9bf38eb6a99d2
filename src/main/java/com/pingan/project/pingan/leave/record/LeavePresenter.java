/*
 * Turns leave list, cancel and approval requests into network calls and routes their callbacks to
 * the view. Every public method first checks connectivity; when offline it passes a message to
 * mView.T and returns without calling the manager, so no loading state starts and no callback
 * fires. List requests use the base class's showLoading, hideLoading, success and failure
 * handling. Cancel and approval replace the success step with a view callback, while all failures
 * go through the shared failure handler.
 */
package com.pingan.project.pingan.leave.record;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.pingan.bean.LeaveStudentBean;

import java.util.LinkedHashMap;
import java.util.List;

public class LeavePresenter extends BaseRefreshPresenter<LeaveStudentBean.ListBean, ILeaveView> {
    /**
     * Built once per presenter with the HTTP-backed repository, and shared by all four requests.
     */
    private LeaveManager mManager = new LeaveManager(new LeaveRepositoryImpl());

    /**
     * Parses the list response: Gson maps the JSON onto LeaveStudentBean and the bean's list is
     * returned; malformed JSON throws JsonSyntaxException to the caller, as declared.
     */
    @Override
    protected List<LeaveStudentBean.ListBean> parseDataList(String dataList) throws JsonSyntaxException {
        Gson gson = new Gson();
        LeaveStudentBean bean = gson.fromJson(dataList, LeaveStudentBean.class);
        return bean.getList();
    }

    public void getList(LinkedHashMap<String, String> params) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // onBefore and onUnify bracket the request with the base presenter's loading calls, and
        // the response body and server time go unparsed to the base success handler.
        mManager.getList(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String success_data, String server_time) {
                success(success_data, server_time);
            }

            @Override
            public void onFailure(int status, String msg, String server_time) {
                failure(status, msg, server_time);
            }
        });
    }

    public void cancelLeave(LinkedHashMap<String, String> params) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // Unlike getList, loading is toggled on the view directly, and success goes to
        // cancelSuccess instead of the base success handler, so the reply body is never parsed as
        // a list.
        mManager.cancelLeave(params, new NetCallBack() {

            @Override
            public void onBefore() {
                mView.showLoading();
            }

            @Override
            public void onUnify() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(String success_data, String server_time) {
                mView.cancelSuccess();
            }

            @Override
            public void onFailure(int status, String msg, String server_time) {
                failure(status, msg, server_time);
            }
        });
    }

    public void postApprovalAgree(LinkedHashMap<String, String> params) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.postApprovalAgree(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            // The reported code matches the adapter's status scheme, where "0" is the passed
            // status.
            @Override
            public void onSuccess(String success_data, String server_time) {
                if (mView != null) {
                    mView.showApprovalResult("0");
                }
            }

            @Override
            public void onFailure(int status, String msg, String server_time) {
                failure(status, msg, server_time);
            }
        });
    }

    public void postApprovalReject(LinkedHashMap<String, String> params) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.postApprovalReject(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            // Reports "2", the adapter's not-passed status, so the view can show the rejection
            // result.
            @Override
            public void onSuccess(String success_data, String server_time) {
                if (mView != null) {
                    mView.showApprovalResult("2");
                }
            }

            @Override
            public void onFailure(int status, String msg, String server_time) {
                failure(status, msg, server_time);
            }
        });
    }
}
