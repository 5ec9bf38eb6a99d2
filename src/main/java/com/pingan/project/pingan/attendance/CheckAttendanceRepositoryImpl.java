/*
 * Fetches the attendance list over HTTP with the shared HttpUtil instance.
 */
package com.pingan.project.pingan.attendance;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class CheckAttendanceRepositoryImpl implements CheckAttendanceRepository {

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // The base address comes from the campus.server system property, or the built-in default,
        // and the fixed endpoint path is appended.
        HttpUtil.getInstance().getRemoteData(System.getProperty("campus.server", "https://app.school-api.example") + "/app_api_v4/index.php/V4/Pajx/get_att_stu_group_list", map, callBack);
    }
}
