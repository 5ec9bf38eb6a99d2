package com.pingan.project.lib_login.login;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Data source for password login, SMS codes and SMS login.
 */
public interface LoginRepository {
    void loginFromRemote(LinkedHashMap<String, String> map, NetCallBack back);

    void sendCode(LinkedHashMap<String, String> map, NetCallBack back);

    void loginMessage(LinkedHashMap<String, String> map, NetCallBack back);
}
