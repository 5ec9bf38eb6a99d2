/*
 * Handles the reply to an avatar upload. The server's message is always shown, and on status 200
 * the returned avatar address is stored on the saved user.
 */
package com.pingan.project.pingan.activity;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 上传头像: the new avatar's address is kept with the user.
 */
class AvatarUploadCallback extends BaseCC<ResponseBean> {

    private final UserDetailMessageActivity host;

    AvatarUploadCallback(UserDetailMessageActivity host, File image) {
        this.host = host;
    }

    @Override
    public void onFinish(ResponseBean result) {
        ToastUtil.show(host, result.getMessage());
        UserMessageBean user = UserManager.getInstance(host).getUserMessage();
        // Nothing is stored if there is no saved user.
        if (result.getStatus() == 200 && user != null) {
            try {
                // optString gives an empty string when avatar_url is missing; data that is not a
                // JSON object throws and shows the parse error instead.
                user.setUserAvatar(new JSONObject(result.getData()).optString("avatar_url"));
                // Writes the changed user back so that later reads of the user see the new
                // address.
                UserManager.getInstance(host).setUserMessage(user);
            } catch (JSONException e) {
                ToastUtil.show(host, "数据解析失败");
            }
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(host, message);
    }
}
