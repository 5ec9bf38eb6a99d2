package com.pingan.project.lib_answer_online.list;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Data source for the filtered question list.
 */
public interface OnlineAnswerListRepository {
    void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
