/*
 * Wraps an OnlineAnswerListRepository and forwards the question list request to it. The filter map
 * and callback are passed on unchanged.
 */
package com.pingan.project.lib_answer_online.list;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the question list request to the repository unchanged.
 */
public class OnlineAnswerListManager {
    private OnlineAnswerListRepository repository;

    public OnlineAnswerListManager(OnlineAnswerListRepository repository) {
        this.repository = repository;
    }

    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getDataList(map, callBack);
    }
}
