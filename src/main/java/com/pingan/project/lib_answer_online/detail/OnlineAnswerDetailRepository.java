package com.pingan.project.lib_answer_online.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Data source for the answers of one question.
 */
public interface OnlineAnswerDetailRepository {
    void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
