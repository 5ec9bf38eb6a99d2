/*
 * Checks the nickname typed in the input dialog and passes it on to be saved.
 */
package com.pingan.project.pingan.activity;

import android.text.TextUtils;

import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * 修改昵称: a new nickname is saved.
 */
class NickEditCallback implements DialogUtil.InputCallback {

    private final UserDetailMessageActivity host;

    NickEditCallback(UserDetailMessageActivity host) {
        this.host = host;
    }

    @Override
    public void onInput(String text) {
        // Null or empty text is refused with a toast; text made only of spaces still passes.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(host, "昵称不能为空");
        } else {
            host.updateNickname(text);
        }
    }
}
