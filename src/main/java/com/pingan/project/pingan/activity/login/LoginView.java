/*
 * What the login presenter needs from the screen: the typed input, the loading and error display,
 * clearing the input, and receiving the logged-in user.
 */
package com.pingan.project.pingan.activity.login;

import com.pingan.project.pingan.bean.UserMessageBean;

/**
 * 登录界面
 */
public interface LoginView {

    String getAccount();

    String getPassword();

    void showLoading();

    void hideLoading();

    void clearInput();

    void onLoginSuccess(UserMessageBean user);

    void showError(String error);
}
