package com.pingan.project.lib_circle.list.fragment;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the circle list, like, post delete and comment delete requests.
 */
public interface CircleRepository {
    void getCircleList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void addOrCancelList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void delete(LinkedHashMap<String, String> map, NetCallBack callBack);

    void deleteComment(LinkedHashMap<String, String> map, NetCallBack callBack);
}
