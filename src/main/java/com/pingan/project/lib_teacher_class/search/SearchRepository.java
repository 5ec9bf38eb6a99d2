/*
 * Contract for fetching search results: the caller supplies request parameters and receives the
 * outcome through a NetCallBack.
 */
package com.pingan.project.lib_teacher_class.search;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface SearchRepository extends BaseRepository {
    void getDataList(LinkedHashMap<String, String> params, NetCallBack netCallBack);
}
