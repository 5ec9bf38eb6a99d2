/*
 * Runs the leave-detail requests for an ILeaveDetailView. Each public method shows loading on the
 * view, hands the caller's map to LeaveDetailManager, and handles the outcome in an anonymous
 * NetCallBack. In that callback, onBefore and onUnify call the inherited showLoading and
 * hideLoading, onSuccess forwards to the matching view callback, and onFailure passes the code and
 * message to checkError. The view is held in the inherited mView, so each success handler returns
 * early when it is null, and only showLeaveInfo passes the raw result string on.
 */
package com.pingan.project.pingan.leave.detail;

import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class LeavePresenter extends BasePresenter<ILeaveDetailView> {

    /**
     * Built with the HTTP-backed repository; every request below goes through this one manager.
     */
    private LeaveDetailManager mManager = new LeaveDetailManager(new LeaveDetailRepositoryImpl());


    /**
     * Returns a new, empty, insertion-ordered map on each call, so callers fill in parameters
     * without sharing state between requests.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    public void showLeaveInfo(LinkedHashMap<String, String> paramsMap) {
        // mView is dereferenced before the request starts, so these methods must be called only
        // while a view is attached.
        mView.showLoading();
        mManager.showLeaveInfo(paramsMap, new NetCallBack() {

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String result) {
                // Guards against a response that arrives after the view has been detached.
                if (mView == null) {
                    return;
                }
                mView.showLeaveInfo(result);
            }

            @Override
            public void onFailure(int code, String ret, String result) {
                // The failure body in result is ignored; only the numeric code and the message
                // reach checkError.
                checkError(code, ret);
            }
        });
    }


    public void approvalLeavePass(LinkedHashMap<String, String> paramsMap) {
        mView.showLoading();
        mManager.approvalLeavePass(paramsMap, new NetCallBack() {

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String result) {
                if (mView == null) {
                    return;
                }
                // Pass and reject both call showApprovalResult, so this callback alone does not
                // tell the view which of the two succeeded.
                mView.showApprovalResult();
            }

            @Override
            public void onFailure(int code, String ret, String result) {
                checkError(code, ret);
            }
        });
    }

    public void approvalLeaveReject(LinkedHashMap<String, String> paramsMap) {
        mView.showLoading();
        mManager.approvalLeaveReject(paramsMap, new NetCallBack() {

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String result) {
                if (mView == null) {
                    return;
                }
                mView.showApprovalResult();
            }

            @Override
            public void onFailure(int code, String ret, String result) {
                checkError(code, ret);
            }
        });
    }


    public void cancelLeaveApply(LinkedHashMap<String, String> paramsMap) {
        mView.showLoading();
        mManager.cancelApply(paramsMap, new NetCallBack() {

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String result) {
                if (mView == null) {
                    return;
                }
                // Unlike the other handlers, this one hides the view's loading directly before
                // telling it the cancel succeeded, which in LeaveDetailActivity starts a fresh
                // detail fetch.
                mView.hideLoading();
                mView.cancelApply();
            }

            @Override
            public void onFailure(int code, String ret, String result) {
                checkError(code, ret);
            }
        });
    }

    public void setBackTime(LinkedHashMap<String, String> paramsMap) {
        mView.showLoading();
        mManager.setBackTime(paramsMap, new NetCallBack() {

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String result) {
                if (mView == null) {
                    return;
                }
                // The activity handles this by reloading the detail, just as it does after a
                // cancel.
                mView.setBackTimeSuccess();
            }

            @Override
            public void onFailure(int code, String ret, String result) {
                checkError(code, ret);
            }
        });
    }
}
