/*
 * Fetches the list: the caller supplies the request parameters and a callback that receives the
 * outcome.
 */
package com.pingan.project.lib_teacher_class.mystudy;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface MyStudyRepository extends BaseRepository {

    void getDataList(LinkedHashMap<String, String> map, NetCallBack back);

}
