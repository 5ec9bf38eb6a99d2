package com.pingan.project.lib_login.reg;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Data source for registration step one: phone check, SMS code, code check.
 */
public interface RegRepository {
    void checkPhoneFromRemote(LinkedHashMap<String, String> map, NetCallBack callBack);

    void sendCode(LinkedHashMap<String, String> map, NetCallBack callBack);

    void checkCode(LinkedHashMap<String, String> map, NetCallBack callBack);
}
