/*
 * Drives the first sign-up step's server calls for an IRegView: each public method builds an
 * insertion-ordered parameter map, sends it through RegManager, shows loading in onBefore and
 * hides it in onUnify. checkPhone records whether the number is already known as type 200 or 404
 * and then chains into sendCode. sendCode pushes the recorded type to the view, and checkCode
 * moves the view on through toRegNext. The regType field is the only state carried between these
 * calls.
 */
package com.pingan.project.lib_login.reg;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_login.bean.CheckPhoneBean;

import java.util.LinkedHashMap;

public class RegPresenter extends BasePresenter<IRegView> {

    private RegManager regManager;

    /**
     * Kept here so that sendCode can repeat the value checkPhone decided; it starts at 404.
     */
    private int regType = 404;

    public RegPresenter(IRegView view) {
        attach(view);
        regManager = new RegManager(new RegRepositoryImpl());
    }

    public void checkPhone(final String mobile) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        regManager.checkPhone(map, new NetCallBack() {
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
                try {
                    Gson gson = new Gson();
                    CheckPhoneBean checkPhoneBean = gson.fromJson(data, CheckPhoneBean.class);
                    // A true base_info_status maps to 200 and anything else to 404; the value goes
                    // both into regType and straight to the view.
                    if (checkPhoneBean.isBase_info_status()) {//已注册
                        regType = 200;
                        if (mView != null) {
                            mView.setRegType(200);
                        }
                    } else {
                        regType = 404;
                        if (mView != null) {
                            mView.setRegType(404);
                        }
                    }
                    // A code is sent only after the phone check has parsed, so a parse failure
                    // shows a message and sends nothing.
                    sendCode(mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mView != null) {
                        mView.T("数据解析异常");
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                checkError(errCode, msg);
            }
        });
    }

    public void sendCode(final String mobile) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("from", "1");
        regManager.sendCode(map, new NetCallBack() {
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
                if (mView != null) {
                    // A successful send keeps the type that checkPhone set before, or 404 (area
                    // picker shown) when checkPhone has not run, as from RegFragment.
                    mView.setRegType(regType);
                    mView.T(msg);
                }
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                if (mView != null) {
                    mView.T(msg);
                }
            }
        });
    }

    public void checkCode(final String mobile, final String code) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("mobile", mobile);
        map.put("auth_code", code);
        regManager.checkCode(map, new NetCallBack() {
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
                    // Passes the code on exactly as entered; the next step sends it again as
                    // auth_code with the registration.
                    mView.toRegNext(mobile, code);
                }
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                if (mView != null) {
                    mView.T(msg);
                }
            }
        });
    }

}
