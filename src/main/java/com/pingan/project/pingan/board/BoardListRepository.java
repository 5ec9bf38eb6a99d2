/*
 * Data-source contract for board lists: one asynchronous call that reports through NetCallBack.
 */
package com.pingan.project.pingan.board;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface BoardListRepository extends BaseRepository {

    void getDataList(LinkedHashMap<String, String> paramsMap, NetCallBack callBack);

}
