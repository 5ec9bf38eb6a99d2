/*
 * Shows the server's message for a code check whatever its status, or the failure message if the
 * request fails. It neither closes the screen nor moves the flow on.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 验证验证码: shows the server's answer.
 */
class VerifyCodeCallback extends BaseCC<ResponseBean> {

    private final ChangePwdActivity host;

    VerifyCodeCallback(ChangePwdActivity host) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        ToastUtil.show(host, result.getMessage());
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(host, message);
    }
}
