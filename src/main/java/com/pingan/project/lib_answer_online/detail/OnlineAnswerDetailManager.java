/*
 * Sits between a caller and an OnlineAnswerDetailRepository, passing the request map and callback
 * straight through. Results come back only through the callback.
 */
package com.pingan.project.lib_answer_online.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the answer list request to the repository unchanged.
 */
public class OnlineAnswerDetailManager {
    private OnlineAnswerDetailRepository repository;

    /**
     * The repository is fixed here; a null one makes the first getDataList call throw
     * NullPointerException.
     */
    public OnlineAnswerDetailManager(OnlineAnswerDetailRepository repository) {
        this.repository = repository;
    }

    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getDataList(map, callBack);
    }
}
