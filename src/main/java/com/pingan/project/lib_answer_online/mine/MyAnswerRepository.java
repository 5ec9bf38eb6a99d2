package com.pingan.project.lib_answer_online.mine;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Data source for the user's question lists; the caller names the path.
 */
public interface MyAnswerRepository {
    void getDataList(String url, LinkedHashMap<String, String> map, NetCallBack callBack);
}
