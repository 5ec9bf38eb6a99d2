/*
 * Contract for fetching a page of purchase records from a parameter map, with answers delivered
 * through a NetCallBack.
 */
package com.pingan.project.lib_teacher_class.mypay;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface MyPayRepository extends BaseRepository {

    void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
