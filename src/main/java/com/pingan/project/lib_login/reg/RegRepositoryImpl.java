/*
 * Maps each registration-step request to its own server path and issues it through the shared
 * HttpUtil instance, passing the caller's parameter map and callback on unchanged; phone check,
 * code sending and code checking each use a separate path.
 */
package com.pingan.project.lib_login.reg;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class RegRepositoryImpl implements RegRepository {
    @Override
    public void checkPhoneFromRemote(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Auth/reg_check_mobile", map, callBack);
    }

    @Override
    public void sendCode(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Auth/sendSms", map, callBack);
    }

    @Override
    public void checkCode(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Auth/check_auth_code", map, callBack);
    }

}
