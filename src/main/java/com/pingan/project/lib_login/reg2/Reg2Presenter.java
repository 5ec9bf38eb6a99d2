/*
 * Submits the finished registration for an IRegView2: reg builds the parameter map and sends it
 * through Reg2Manager over Reg2RepoImpl. On success it shows the server message, reads the uid and
 * moves the view to login.
 */
package com.pingan.project.lib_login.reg2;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_login.bean.UidBean;

import java.util.LinkedHashMap;

public class Reg2Presenter extends BasePresenter<IRegView2> {

    private Reg2Manager reg2Manager;

    public Reg2Presenter(IRegView2 view) {
        attach(view);
        reg2Manager = new Reg2Manager(new Reg2RepoImpl());
    }

    /**
     * 注册
     * @param mobile 手机号
     * @param password 密码
     * @param authCode 验证码
     * @param nickname 昵称
     * @param area 区号
     * @param county 地区
     * @param enaeskey aeskey加密后的密钥
     */
    public void reg(String mobile, String password, String authCode, String nickname, String area, String county, String enaeskey) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("auth_code", authCode);
        map.put("nick_name", nickname);
        map.put("area", area);
        // The country code that Reg2Fragment passes travels under the key county.
        map.put("county", county);
        map.put("enaeskey", enaeskey);
        reg2Manager.reg(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            // The server message is shown first, and toLogin runs only if the uid parse succeeds;
            // Gson's null result for empty data sends that case to the catch, so the user stays on
            // this screen.
            @Override
            public void onSuccess(String msg, String data) {
                if (mView == null) {
                    return;
                }
                mView.T(msg);
                try {
                    Gson gson = new Gson();
                    UidBean uidBean = gson.fromJson(data, UidBean.class);
                    reg2Manager.saveUid(uidBean.getUid());
                    mView.toLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                if (mView == null) {
                    return;
                }
                mView.T(msg);
            }
        });
    }
}
