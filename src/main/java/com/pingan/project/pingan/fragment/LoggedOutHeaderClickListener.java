/*
 * Sends a header tap on MEFragment to its login flow through gotoLogin.
 */
package com.pingan.project.pingan.fragment;

import android.view.View;

/**
 * 未登录时点头像: the login.
 */
class LoggedOutHeaderClickListener implements View.OnClickListener {

    private final MEFragment host;

    LoggedOutHeaderClickListener(MEFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.gotoLogin();
    }
}
