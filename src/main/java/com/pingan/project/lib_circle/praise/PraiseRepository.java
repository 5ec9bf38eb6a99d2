package com.pingan.project.lib_circle.praise;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the liked-posts list and the like toggle.
 */
public interface PraiseRepository {
    void getPraiseList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void addOrCancelList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
