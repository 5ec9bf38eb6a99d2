/*
 * Shows the user's roles in SwitchAccountActivity by hiding the loading indicator and wrapping the
 * roles in a new SwitchAccountAdapter. The adapter is kept on the host and set on its list, whose
 * items the role-picking click handler casts back to UserRoleMessage.
 */
package com.pingan.project.pingan.activity.me;

import com.pingan.project.pingan.adapter.SwitchAccountAdapter;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * 用户身份列表: the user's roles fill the list.
 */
class UserInfoCallback extends BaseCC<List<UserRoleMessage>> {

    private final SwitchAccountActivity host;

    UserInfoCallback(SwitchAccountActivity host) {
        this.host = host;
    }

    @Override
    public void onFinish(List<UserRoleMessage> result) {
        host.dismissLoading();
        host.adapter = new SwitchAccountAdapter(host, result);
        host.listView.setAdapter(host.adapter);
    }

    @Override
    public void onError(String message) {
        // On failure the loading indicator is still dismissed, and the list keeps its previous
        // adapter.
        host.dismissLoading();
        ToastUtil.show(host, message);
    }
}
