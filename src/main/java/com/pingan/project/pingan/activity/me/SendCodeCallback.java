/*
 * First step of the code flow on ChangePwdActivity, handling the phone check. Status 200 calls
 * host.sendCode; any other status shows the server's message, and a network failure shows its own
 * message.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 验证手机号: a registered phone goes on to the code's countdown and sending.
 */
class SendCodeCallback extends BaseCC<ResponseBean> {

    private final ChangePwdActivity host;

    SendCodeCallback(ChangePwdActivity host) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        if (result.getStatus() == 200) {
            host.sendCode();
        } else {
            ToastUtil.show(host, result.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(host, message);
    }
}
