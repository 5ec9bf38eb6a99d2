/*
 * Sends the registration map to the Auth/reg_finish path through the shared HttpUtil instance,
 * passing the callback on to Reg2Presenter's handlers.
 */
package com.pingan.project.lib_login.reg2;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class Reg2RepoImpl implements Reg2Repository {

    @Override
    public void reg(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Auth/reg_finish", map, callBack);
    }

    @Override
    public void saveUid(String uid) {

    }

}
