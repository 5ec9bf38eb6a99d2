/*
 * Sends the password-reset requests for IEditPwdView through the shared HttpUtil client, each
 * method building an ordered parameter map and posting it to one endpoint. Callbacks show a
 * loading indicator before the request and hide it in onUnify, route failures through checkError,
 * and return early when the view has been detached. checkPhone chains into sendCode once the
 * number passes the registration-state check. save reports the server message and calls
 * saveSuccess on the view.
 */
package com.pingan.project.lib_login.editpwd;

import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 修改、找回密码表示层，处理请求和展示逻辑
 */

public class EditPwdPresenter extends BasePresenter<IEditPwdView> {
    private EditPwdManager mManager;

    public EditPwdPresenter() {
        mManager = new EditPwdManager(new EditPwdRepositoryImpl());
    }

    public void getData() {
        getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        return map;
    }

    /**
     * 检查手机号，并发送验证码
     *
     * @param phone
     */
    public void checkPhone(final String phone) {
        // The SMS is sent only if the check_mobile_reg_state call succeeds; a failure is reported
        // via checkError and no code is sent.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", phone);
        HttpUtil.getInstance().getRemoteData("Auth/check_mobile_reg_state", map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                sendCode(phone);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    public void sendCode(String phone) {
        // Posts the mobile number together with a fixed from field; on success the server's
        // message is shown as a toast.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", phone);
        map.put("from", "4");
        HttpUtil.getInstance().getRemoteData("Auth/sendSms", map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // The null check guards against the response arriving after the view has detached.
                if (mView == null) return;
                mView.T(msg);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (mView == null) return;
                checkError(code, msg);
            }

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param phone
     * @param code
     * @param pwd
     */
    public void checkCode(String phone, String code, final String pwd) {
        // Posts the mobile number and code to the check_auth_code endpoint; failures go through
        // checkError.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", phone);
        map.put("auth_code", code);
        HttpUtil.getInstance().getRemoteData("Auth/check_auth_code", map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                if (mView == null) return;
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (mView == null) return;
                checkError(code, msg);
            }

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    /**
     * 保存登录密码
     *
     * @param phone
     * @param code
     * @param pwd
     * @param sign
     */
    public void save(String phone, String code, String pwd, String sign) {
        // pwd carries the AES-encrypted password and sign carries the RSA-encrypted AES key, as
        // EditPwdActivity.encrypt passes them; they are sent as password and enaeskey alongside
        // the plain mobile and auth_code.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", phone);
        map.put("password", pwd);
        map.put("auth_code", code);
        map.put("enaeskey", sign);
        HttpUtil.getInstance().getRemoteData("Auth/save_new_password", map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                if (mView == null) return;
                // Success shows the server message and then lets the view finish the flow through
                // saveSuccess.
                mView.T(msg);
                mView.saveSuccess();
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (mView == null) return;
                checkError(code, msg);
            }

            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }
}
