/*
 * Handles the login check reply: any status other than 200 shows the message, clears the saved
 * user, opens the login screen and closes this one.
 */
package com.pingan.project.pingan.activity;

import android.content.Intent;

import com.pingan.project.pingan.activity.login.LoginActivity;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;

/**
 * 检测登录: an expired login (any status but 200) logs the user out and opens the login.
 */
class CheckLoginCallback extends BaseCC<ResponseBean> {

    private final TabActivity host;

    CheckLoginCallback(TabActivity host) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        if (result.getStatus() != 200) {
            ToastUtil.show(host, result.getMessage());
            UserManager.getInstance(host).setUserMessage(null);
            host.startActivity(new Intent(host, LoginActivity.class));
            // Finishing this screen means that pressing back on the login screen does not return
            // here.
            host.finish();
        }
    }

    /**
     * A network error leaves the user logged in.
     */
    @Override
    public void onError(String message) {
    }
}
