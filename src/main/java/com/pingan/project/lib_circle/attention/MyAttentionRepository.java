package com.pingan.project.lib_circle.attention;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the follow list, its search and the follow toggle.
 */
public interface MyAttentionRepository {
    void getAttentionList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void searchList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void cancel(LinkedHashMap<String, String> map, NetCallBack callBack);
}
