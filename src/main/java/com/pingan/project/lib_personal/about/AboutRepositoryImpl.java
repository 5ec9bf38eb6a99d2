/*
 * Asks the server for app version information through HttpUtil, passing the caller's parameters
 * and callback unchanged.
 */
package com.pingan.project.lib_personal.about;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class AboutRepositoryImpl implements AboutRepository {

    @Override
    public void getVersion(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_app_version", map, callBack);
    }
}
