package com.pingan.project.lib_circle.mycircle;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends a person page's requests: the person, their posts and the follow toggle.
 */
public interface MyCircleRepository {
    void getPersonInfo(LinkedHashMap<String, String> map, NetCallBack callBack);

    void getList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void toAttention(LinkedHashMap<String, String> map, NetCallBack callBack);
}
