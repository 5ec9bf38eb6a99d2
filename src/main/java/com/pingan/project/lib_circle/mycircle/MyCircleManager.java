/*
 * Passes profile, post-list and follow requests straight to the repository given at construction,
 * along with the same parameter map and callback. It holds no other state.
 */
package com.pingan.project.lib_circle.mycircle;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 数据管理类
 */
public class MyCircleManager {
    private MyCircleRepository repository;

    public MyCircleManager(MyCircleRepository repo) {
        this.repository = repo;
    }

    public void getPersonInfo(LinkedHashMap<String, String> map, NetCallBack netCallBack){
        repository.getPersonInfo(map, netCallBack);
    }

    public void getList(LinkedHashMap<String, String> map, NetCallBack netCallBack){
        repository.getList(map,netCallBack);
    }

    public void toAttention(LinkedHashMap<String, String> map, NetCallBack netCallBack){
        repository.toAttention(map,netCallBack);
    }
}
