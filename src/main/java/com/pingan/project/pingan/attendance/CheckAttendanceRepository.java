/*
 * Declares the one data call the attendance screen needs: fetch the list for a query map and
 * report through the callback.
 */
package com.pingan.project.pingan.attendance;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface CheckAttendanceRepository extends BaseRepository {
    void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
