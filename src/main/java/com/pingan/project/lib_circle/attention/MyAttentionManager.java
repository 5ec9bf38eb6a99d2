/*
 * Passes each follow-list request from the presenter straight to the repository it was built with,
 * adding no logic, so the data source can be changed by constructing it with another
 * MyAttentionRepository.
 */
package com.pingan.project.lib_circle.attention;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MyAttentionManager {
    private MyAttentionRepository repository;

    public MyAttentionManager(MyAttentionRepository repository) {
        this.repository = repository;
    }

    public void getAttentionList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getAttentionList(map, callBack);
    }

    public void searchList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.searchList(map, callBack);
    }

    public void cancel(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.cancel(map, callBack);
    }

}
