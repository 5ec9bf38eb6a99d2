/*
 * Sends each repository call through the shared HttpUtil instance to one TeaLesson endpoint,
 * passing map and callback unchanged; parsing and error handling are left to the callback.
 */
package com.pingan.project.lib_teacher_class.detail;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class SeriesDetailRepositoryImpl implements SeriesDetailRepository {
    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/get_lesson_list", map, callBack);
    }

    @Override
    public void getSeriesDetail(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/get_series_detail", map, callBack);
    }

    @Override
    public void storeOrUnstore(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // One endpoint serves both favorite and unfavorite; the map carries only the series id.
        HttpUtil.getInstance().getRemoteData("TeaLesson/favor", map, callBack);
    }

    @Override
    public void grade(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/score", map, callBack);
    }

    @Override
    public void join(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // Joining a series goes to the pay endpoint.
        HttpUtil.getInstance().getRemoteData("TeaLesson/pay", map, callBack);
    }
}
