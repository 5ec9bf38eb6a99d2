/*
 * Thin pass-through that hands each registration request map and its callback to the RegRepository
 * given at construction, keeping no state and adding no checks of its own.
 */
package com.pingan.project.lib_login.reg;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class RegManager {
    private RegRepository repository;

    public RegManager(RegRepository repository) {
        this.repository = repository;
    }

    public void checkPhone(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.checkPhoneFromRemote(map, callBack);
    }

    public void sendCode(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.sendCode(map, callBack);
    }

    public void checkCode(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.checkCode(map, callBack);
    }
}
