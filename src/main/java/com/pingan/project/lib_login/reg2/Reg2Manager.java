/*
 * Passes the registration map and callback straight to the Reg2Repository given at construction,
 * adding no state and no checks of its own.
 */
package com.pingan.project.lib_login.reg2;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class Reg2Manager {
    private Reg2Repository reg2Repository;

    public Reg2Manager(Reg2Repository reg2Repository) {
        this.reg2Repository = reg2Repository;
    }

    public void reg(LinkedHashMap<String, String> map, NetCallBack callBack) {
        reg2Repository.reg(map, callBack);
    }

    public void saveUid(String uid) {
    }
}
