/*
 * Thin pass-through between LoginPresenter and LoginRepository: each method forwards the parameter
 * map and callback unchanged, so results and errors arrive only through the NetCallBack.
 */
package com.pingan.project.lib_login.login;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class LoginManager {

    private LoginRepository repository;

    /**
     * Taking the repository as a parameter lets any LoginRepository stand behind the manager.
     */
    public LoginManager(LoginRepository repository) {
        this.repository = repository;
    }

    public void login(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.loginFromRemote(map, back);
    }

    public void sendCode(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.sendCode(map, back);
    }

    public void loginMessage(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.loginMessage(map, back);
    }
}
