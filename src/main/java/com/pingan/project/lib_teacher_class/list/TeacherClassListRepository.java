/*
 * Contract for fetching a page of teacher class items from a parameter map, with results reported
 * through a NetCallBack.
 */
package com.pingan.project.lib_teacher_class.list;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface TeacherClassListRepository extends BaseRepository {

    void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
