/*
 * Passes each call unchanged to the repository it was built with, so the presenter depends only on
 * SeriesDetailRepository and the implementation is chosen at construction.
 */
package com.pingan.project.lib_teacher_class.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class SeriesDetailManager implements SeriesDetailRepository {
    /**
     * Set once in the constructor; a null here throws on the first call.
     */
    private SeriesDetailRepository repository;

    public SeriesDetailManager(SeriesDetailRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getDataList(map, callBack);
    }

    @Override
    public void getSeriesDetail(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getSeriesDetail(map, callBack);
    }

    @Override
    public void storeOrUnstore(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.storeOrUnstore(map, callBack);
    }

    @Override
    public void grade(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.grade(map, callBack);
    }

    @Override
    public void join(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.join(map, callBack);
    }
}
