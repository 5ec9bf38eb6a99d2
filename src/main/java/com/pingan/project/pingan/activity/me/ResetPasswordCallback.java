/*
 * Handles the change-password reply by hiding the progress and showing the server's message; only
 * status 200 closes ChangePwdActivity.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 修改密码: shows the answer; a changed password closes the screen.
 */
class ResetPasswordCallback extends BaseCC<ResponseBean> {

    private final ChangePwdActivity host;

    ResetPasswordCallback(ChangePwdActivity host) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        // The progress is dismissed first in both paths so the dialog never stays up after the
        // request ends.
        host.dismissProgress();
        ToastUtil.show(host, result.getMessage());
        if (result.getStatus() == 200) {
            host.finish();
        }
    }

    @Override
    public void onError(String message) {
        host.dismissProgress();
        ToastUtil.show(host, message);
    }
}
