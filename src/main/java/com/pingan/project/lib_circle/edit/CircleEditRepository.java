package com.pingan.project.lib_circle.edit;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the compose screen's requests: suggested tags, publish and the Qiniu upload token.
 */
public interface CircleEditRepository {
    void getTagList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void publish(LinkedHashMap<String, String> map, NetCallBack callBack);

    void getQiNiuToken(LinkedHashMap<String, String> map, NetCallBack callBack);
}
