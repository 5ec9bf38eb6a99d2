package com.pingan.project.lib_circle.report;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the report types and the report requests.
 */
public interface ReportRepository {
    void getTypeList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void report(LinkedHashMap<String, String> map, NetCallBack callBack);
}
