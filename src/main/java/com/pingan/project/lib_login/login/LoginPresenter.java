/*
 * Builds parameter maps for password login, SMS code sending and SMS-code login, sends them
 * through LoginManager and turns the callbacks into view actions. Each request shows a loading
 * indicator in onBefore and hides it in onUnify. Both login kinds handle results the same way. On
 * success they parse a UserBean with Gson, go to the role list, toast and save the phone. Codes
 * 901 and 902 go to toVerifyLogin, and other failures go to checkError. Every direct mView call is
 * null-checked, so a detached view is skipped.
 */
package com.pingan.project.lib_login.login;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;

public class LoginPresenter extends BasePresenter<ILogin> {

    /**
     * One manager per presenter, wired to the HTTP-backed repository.
     */
    private LoginManager loginManager = new LoginManager(new LoginRepositoryImpl());

    /**
     * mobile is final because the success callback saves it; password and enaeskey must already be
     * encrypted by the caller, as LoginFragment.encrypt does.
     */
    public void login(final String mobile, String password, String enaeskey, String client_id, String auth_code) {
        // LinkedHashMap keeps the fields in the order they are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("enaeskey", enaeskey);
        map.put("client_id", client_id);
        map.put("auth_code", auth_code);
        loginManager.login(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView != null) {
                    try {
                        // A parse failure is caught below: no navigation or phone save happens,
                        // and a failure toast is shown.
                        UserBean userBean = new Gson().fromJson(data, UserBean.class);
                        mView.toRoleList(userBean);
                        mView.T(msg);
                        mView.savePhone(mobile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.T("登录失败");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                // 901 and 902 leave the follow-up screen to the view; every other code goes to the
                // shared error handling inherited from BasePresenter.
                if (code == 901 || code == 902) {
                    if (mView != null) mView.toVerifyLogin(code, msg);
                } else {
                    checkError(code, msg);
                }
            }

        });
    }

    /**
     * from is passed through unchanged; success and failure both just toast the server message.
     */
    public void sendCode(String mobile, String from) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("from", from);
        loginManager.sendCode(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView == null) return;
                mView.T(msg);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (mView == null) return;
                mView.T(msg);
            }

        });
    }

    public void loginMessage(final String mobile, String auth_code, String enaeskey) {

        // Checked before building the request, so an offline attempt only shows a toast and never
        // starts the loading callbacks.
        if (!NetworkUtils.isConnected()) {
            if (mView != null) mView.T("网络不可用");
            return;
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Unlike password login, no client_id or password is sent here.
        map.put("mobile", mobile);
        map.put("enaeskey", enaeskey);
        map.put("auth_code", auth_code);
        loginManager.loginMessage(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView != null) {
                    try {
                        UserBean userBean = new Gson().fromJson(data, UserBean.class);
                        mView.toRoleList(userBean);
                        mView.T(msg);
                        mView.savePhone(mobile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mView.T("登录失败");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                // Same routing as password login: 901 and 902 go to the view, anything else to
                // checkError.
                if (code == 901 || code == 902) {
                    if (mView != null) mView.toVerifyLogin(code, msg);
                } else {
                    checkError(code, msg);
                }
            }

        });
    }

}
