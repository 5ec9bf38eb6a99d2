/*
 * Handles the nickname update reply: it shows the server's message and, only on status 200, puts
 * the new name in the view.
 */
package com.pingan.project.pingan.activity;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 修改昵称: the saved nickname is shown.
 */
class NickUpdateCallback extends BaseCC<ResponseBean> {

    private final UserDetailMessageActivity host;
    /**
     * The name sent in the request; the reply is not read to get the name.
     */
    private final String nickName;

    NickUpdateCallback(UserDetailMessageActivity host, String nickName) {
        this.host = host;
        this.nickName = nickName;
    }

    @Override
    public void onFinish(ResponseBean result) {
        ToastUtil.show(host, result.getMessage());
        if (result.getStatus() == 200) {
            host.nickView.setText(nickName);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(host, message);
    }
}
