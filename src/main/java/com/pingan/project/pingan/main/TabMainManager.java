/*
 * Forwards every TabMainRepository call unchanged to the repository passed to its constructor, so
 * the data source is chosen at construction. No parameter is added or changed, and the callback
 * reaches the caller directly.
 */
package com.pingan.project.pingan.main;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TabMainManager implements TabMainRepository {

    /**
     * Never null-checked, so a null repository fails on the first call.
     */
    private TabMainRepository repository;

    public TabMainManager(TabMainRepository repo) {
        this.repository = repo;
    }

    @Override
    public void getTopBanner(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getTopBanner(map,callBack);
    }

    @Override
    public void getNoticeBoard(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getNoticeBoard(map,callBack);
    }

    @Override
    public void getWelfareActInfo(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getWelfareActInfo(map,callBack);
    }

    @Override
    public void getHotActList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getHotActList(map,callBack);
    }

    @Override
    public void getTips(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getTips(map,callBack);
    }
}
