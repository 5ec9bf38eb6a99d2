/*
 * Fetches teacher class series lists from the remote TeaLesson/get_series_list endpoint through
 * the shared HttpUtil, passing the parameter map and callback on unchanged.
 */
package com.pingan.project.lib_teacher_class.list;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TeacherClassListRepositoryImpl implements TeacherClassListRepository {

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/get_series_list", map, callBack);
    }
}
