package com.pingan.project.pingan.fragment;

import android.view.View;

import com.pingan.project.pingan.util.ToastUtil;

/**
 * 已登录、资料未到时点头像: the account screen opens once the details have come.
 */
class LoggedInHeaderClickListener implements View.OnClickListener {

    private final MEFragment host;

    LoggedInHeaderClickListener(MEFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show(host.getActivity(), "正在获取用户信息");
    }
}
