/*
 * Requests behind the series detail screen; each takes its parameters as an ordered map and
 * reports back through a NetCallBack instead of returning a value.
 */
package com.pingan.project.lib_teacher_class.detail;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface SeriesDetailRepository extends BaseRepository {
    void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void getSeriesDetail(LinkedHashMap<String, String> map, NetCallBack callBack);

    void storeOrUnstore(LinkedHashMap<String, String> map, NetCallBack callBack);

    void grade(LinkedHashMap<String, String> map, NetCallBack callBack);

    void join(LinkedHashMap<String, String> map, NetCallBack callBack);
}
