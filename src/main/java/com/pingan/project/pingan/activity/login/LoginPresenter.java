/*
 * Checks the typed account and password, sends them to the login address and turns the reply into
 * a user for the view. The view supplies the input and shows loading and errors, and the presenter
 * only calls it. On status 200, the user_fp from the reply and the typed account and password form
 * the user passed to onLoginSuccess.
 */
package com.pingan.project.pingan.activity.login;

import android.text.TextUtils;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * 登录: the account and password are checked at the older login address (as after a registration);
 * a success hands the user (user_fp, account, password) to the view.
 */
public class LoginPresenter {

    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void login() {
        // Both values are read into finals before clearInput empties the fields, so the request
        // and the reply still have them.
        final String account = view.getAccount();
        final String password = view.getPassword();
        // The account is checked before the password, so only one error shows at a time.
        if (TextUtils.isEmpty(account)) {
            view.showError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showError("请输入密码");
            return;
        }
        view.clearInput();
        view.showLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", account);
        params.put("password", password);
        ApiClient.request("https://www.school.example:8090//V3/Auth/login", AppUtil.buildParams(params), new BaseCC<ResponseBean>() {
            @Override
            public void onFinish(ResponseBean result) {
                // Loading is hidden first in both callbacks.
                view.hideLoading();
                if (result.getStatus() != 200) {
                    view.showError(result.getMessage());
                    return;
                }
                try {
                    UserMessageBean user = new UserMessageBean();
                    // optString gives an empty string if user_fp is missing; data that is not a
                    // JSON object ends in the parse error.
                    user.setUser_fp(new JSONObject(result.getData()).optString("user_fp"));
                    user.setAccount(account);
                    user.setPassword(password);
                    view.onLoginSuccess(user);
                } catch (JSONException e) {
                    view.showError("数据解析失败");
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError(message);
            }
        });
    }
}
