/*
 * Passes the liked-posts list and like toggle requests, with their parameter map and callback
 * unchanged, to the repository given at construction.
 */
package com.pingan.project.lib_circle.praise;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class PraiseManager {

    private PraiseRepository repository;

    public PraiseManager(PraiseRepository repository) {
        this.repository = repository;
    }

    public void getPraiseList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getPraiseList(map, callBack);
    }

    /**
     * Forwards to the repository's addOrCancelList.
     */
    public void addOrCancelFavort(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.addOrCancelList(map, callBack);
    }
}
