/*
 * Drives the leave screen's three network calls through LeaveApprovalManager and turns each
 * response into an ILeaveApprovalView callback. Each call shows loading on the view before the
 * request and again in onBefore, and hides it in onUnify. Failures go to checkError with the code
 * and message. Success handlers return early when mView is null, so a detached view receives
 * nothing.
 */
package com.pingan.project.pingan.leave.apply;

import android.text.TextUtils;

import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class LeaveApprovalPresenter extends BasePresenter<ILeaveApprovalView> {

    /**
     * Built with the HTTP-backed repository when the presenter is created.
     */
    private LeaveApprovalManager mManager = new LeaveApprovalManager(new LeaveApprovalRepositoryImpl());

    /**
     * Returns a new empty map on every call, for callers that build request params.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    //获取请假类型
    public void getLeaveType(LinkedHashMap<String, String> params) {
        // mView is dereferenced here without a null check, so these request methods must be called
        // while a view is attached.
        mView.showLoading();
        mManager.getLeaveType(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) return;
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                try {
                    // The data string is read as a flat JSON object, and each key and its
                    // optString value are appended in the order keys() returns them. For example,
                    // {"1":"a","2":"b"} gives keys [1, 2] and values [a, b].
                    JSONObject jsonObject = new JSONObject(data);
                    Iterator<String> keyIterator = jsonObject.keys();
                    while(keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        String value = jsonObject.optString(key);

                        keys.add(key);
                        values.add(value);
                    }
                    // An object with no keys reports the LEAVE_TYPE tag, which LeaveApplyActivity
                    // answers by requesting the types again. A parse failure is only printed and
                    // reports nothing to the view.
                    if (keys.size() != 0 && values.size() != 0) {
                        mView.showLeaveType(keys, values);
                    } else {
                        mView.onError("LEAVE_TYPE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }
        });


    }

    //获取班主任信息
    public void loadHeadTeacherInfo(LinkedHashMap<String, String> params) {
        mView.showLoading();
        mManager.loadHeadTeacherInfo(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) return;
                // Loading is hidden here as well as in onUnify. An empty data string ends the call
                // without updating the view.
                mView.hideLoading();
                if (TextUtils.isEmpty(data)) return;
                mView.showHeadTeacherInfo(data);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }
        });
    }

    //学生请假
    public void addStudentLeave(LinkedHashMap<String, String> params) {
        mView.showLoading();
        mManager.submitLeave(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) return;
                // The response body is not inspected; reaching onSuccess is enough to report
                // addSuccess.
                mView.addSuccess();
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }
        });
    }
}
