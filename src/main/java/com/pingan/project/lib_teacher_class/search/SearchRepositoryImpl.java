/*
 * Sends the search parameters to the "TeaLesson/search" endpoint through the shared HttpUtil
 * instance, passing the callback on so that responses reach the caller directly.
 */
package com.pingan.project.lib_teacher_class.search;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class SearchRepositoryImpl implements SearchRepository {
    @Override
    public void getDataList(LinkedHashMap<String, String> params, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/search", params, netCallBack);
    }
}
