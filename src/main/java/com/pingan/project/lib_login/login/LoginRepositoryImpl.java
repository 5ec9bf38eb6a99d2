/*
 * Maps each login operation to a server endpoint path on the shared HttpUtil: password login,
 * sending an SMS code, and SMS-code login. The parameter map and callback are handed over
 * untouched.
 */
package com.pingan.project.lib_login.login;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class LoginRepositoryImpl implements LoginRepository {
    public LoginRepositoryImpl() {
    }
    @Override
    public void loginFromRemote(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Auth/login", map, back);
    }

    @Override
    public void sendCode(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Auth/sendSms", map, back);
    }

    @Override
    public void loginMessage(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("Auth/login_sms", map, back);
    }

}
