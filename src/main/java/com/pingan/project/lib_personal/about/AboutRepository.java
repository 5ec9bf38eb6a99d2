package com.pingan.project.lib_personal.about;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Asks the server for the latest app version (param version = installed version code).
 */
public interface AboutRepository {
    void getVersion(LinkedHashMap<String, String> map, NetCallBack callBack);
}
