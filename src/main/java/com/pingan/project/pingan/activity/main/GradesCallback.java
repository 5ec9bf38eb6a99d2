/*
 * Passes the returned grades to the screen's handler as message 1; on error it stops the refresh
 * indicator and shows the message.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.SignInForGradeBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * The school's grades go to the screen's handler.
 */
class GradesCallback extends BaseCC<List<SignInForGradeBean>> {

    private final SignInForManagerActivity activity;

    GradesCallback(SignInForManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<SignInForGradeBean> result) {
        // sendToTarget queues the message on the handler's looper instead of handling it here.
        activity.handler.obtainMessage(1, result).sendToTarget();
    }

    @Override
    public void onError(String message) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtil.show(activity, message);
    }
}
