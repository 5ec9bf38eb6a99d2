/*
 * Forwards the user's list requests to a MyAnswerRepository. Unlike the other managers, it passes
 * along a path the caller chooses.
 */
package com.pingan.project.lib_answer_online.mine;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the list request to the repository unchanged.
 */
public class MyAnswerManager {
    private MyAnswerRepository repository;

    public MyAnswerManager(MyAnswerRepository repository) {
        this.repository = repository;
    }

    public void getDataList(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getDataList(url, map, callBack);
    }
}
