/*
 * Sends the type list request to "Report/get_report_type_list" and the report to "Report/report"
 * through HttpUtil.getRemoteData, with the caller's map as the parameters.
 */
package com.pingan.project.lib_circle.report;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class ReportRepositoryImpl implements ReportRepository {
    @Override
    public void getTypeList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Report/get_report_type_list", map, callBack);
    }

    @Override
    public void report(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Report/report", map, callBack);
    }
}
