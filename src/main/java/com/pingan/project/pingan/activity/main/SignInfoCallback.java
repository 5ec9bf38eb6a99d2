/*
 * Passes a class's attendance result to SignInForClassActivity's handler as message what 1. On
 * failure it stops the refresh spinner and shows the message.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.SignInBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * A class's statistics go to the screen's handler.
 */
class SignInfoCallback extends BaseCC<SignInfoCallback.ClassSignIn> {

    private final SignInForClassActivity activity;

    SignInfoCallback(SignInForClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(ClassSignIn result) {
        // Only the error path stops the spinner here; on success the handler receives the
        // ClassSignIn as msg.obj.
        activity.handler.obtainMessage(1, result).sendToTarget();
    }

    @Override
    public void onError(String message) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtil.show(activity, message);
    }

    /**
     * 班级考勤: who swiped today and who did not.
     */
    static class ClassSignIn {
        /**
         * Holds the two lists of SignInBean carried in one attendance result.
         */
        List<SignInBean> att_list;
        List<SignInBean> not_att_list;
    }
}
