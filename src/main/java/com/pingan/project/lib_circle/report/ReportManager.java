/*
 * Forwards both report requests, the type list and the submission, unchanged to the
 * ReportRepository given at construction. ReportPresenter builds it with ReportRepositoryImpl.
 */
package com.pingan.project.lib_circle.report;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Pass-through from presenter to repository.
 */
public class ReportManager {
    private ReportRepository repository;

    public ReportManager(ReportRepository repository) {
        this.repository = repository;
    }

    public void getTypeList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getTypeList(map, callBack);
    }

    public void report(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.report(map, callBack);
    }
}
