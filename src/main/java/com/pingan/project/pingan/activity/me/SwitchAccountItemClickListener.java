package com.pingan.project.pingan.activity.me;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.UserManager;

/**
 * 选择身份: the role picked becomes the user's role; then chat login and the push binding, which
 * opens the main screen.
 */
class SwitchAccountItemClickListener implements AdapterView.OnItemClickListener {

    private final SwitchAccountActivity host;

    SwitchAccountItemClickListener(SwitchAccountActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (host.userMessage == null) {
            host.userMessage = UserManager.getInstance(host).getUserMessage();
        }
        host.userMessage.setUserRoleMessage((UserRoleMessage) parent.getItemAtPosition(position));
        UserManager.getInstance(host).setUserMessage(host.userMessage);
        host.loginEasemob();
        host.submitBindInfo();
    }
}
