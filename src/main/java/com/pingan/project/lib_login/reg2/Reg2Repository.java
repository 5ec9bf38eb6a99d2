/*
 * Contract that Reg2Manager delegates registration to; Reg2RepoImpl implements it over HTTP.
 */
package com.pingan.project.lib_login.reg2;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface Reg2Repository {
    void reg(LinkedHashMap<String, String> map, NetCallBack callBack);

    void saveUid(String uid);
}
