/*
 * Handles the push-binding reply for SwitchAccountActivity. Status 200 calls host.logout, while
 * another status or a network failure only shows a toast.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 绑定推送: once bound, the main screen opens.
 */
class PushBindCallback extends BaseCC<ResponseBean> {

    private final SwitchAccountActivity host;

    PushBindCallback(SwitchAccountActivity host) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        if (result.getStatus() == 200) {
            host.logout();
        } else {
            ToastUtil.show(host, result.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(host, message);
    }
}
