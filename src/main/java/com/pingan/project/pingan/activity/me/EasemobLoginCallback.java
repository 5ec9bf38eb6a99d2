package com.pingan.project.pingan.activity.me;

import com.easemob.EMCallBack;
import com.pingan.project.pingan.util.LogUtil;

/**
 * 环信登录: the chat logs in beside the app; its outcome is only logged.
 */
class EasemobLoginCallback implements EMCallBack {

    EasemobLoginCallback(SwitchAccountActivity host) {
    }

    @Override
    public void onSuccess() {
        LogUtil.debug("easemob login success");
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.warn("easemob login failed: " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
