/*
 * Forwards every getDataList call unchanged to the SearchRepository passed in at construction, so
 * the request source can be swapped without touching callers.
 */
package com.pingan.project.lib_teacher_class.search;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class SearchManager implements SearchRepository{
    private SearchRepository repository;

    public SearchManager(SearchRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDataList(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.getDataList(params, callBack);
    }
}
