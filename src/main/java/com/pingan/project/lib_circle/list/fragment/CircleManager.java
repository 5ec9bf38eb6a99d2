/*
 * Forwards each feed request (list, like toggle, post delete, comment delete) unchanged to the
 * CircleRepository passed to the constructor, along with its parameter map and callback. Results
 * reach callers only through the NetCallBack.
 */
package com.pingan.project.lib_circle.list.fragment;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 封装请求
 */
public class CircleManager {
    private CircleRepository repository;

    public CircleManager(CircleRepository repository) {
        this.repository = repository;
    }

    /**
     * 获取列表
     */
    public void getCircleList(LinkedHashMap<String, String> map, NetCallBack result) {
        repository.getCircleList(map, result);
    }

    /**
     * 点赞
     */
    public void addOrCancelFavort(LinkedHashMap<String, String> map, NetCallBack result) {
        // The like toggle maps to the repository's addOrCancelList, so one call serves both adding
        // and cancelling.
        repository.addOrCancelList(map, result);
    }

    //删除朋友圈
    public void delete(LinkedHashMap<String, String> map, NetCallBack result) {
        repository.delete(map, result);
    }

    //删除评论
    public void deleteComment(LinkedHashMap<String, String> map, NetCallBack result) {
        repository.deleteComment(map, result);
    }

}
