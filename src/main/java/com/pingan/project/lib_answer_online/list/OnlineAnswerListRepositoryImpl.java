/*
 * Fetches the question list by sending the caller's filter map to AnswerApi.GET_QUESTION_LIST
 * through the shared HttpUtil instance. The callback receives the outcome.
 */
package com.pingan.project.lib_answer_online.list;

import com.pingan.project.lib_answer_online.AnswerApi;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class OnlineAnswerListRepositoryImpl implements OnlineAnswerListRepository {
    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData(AnswerApi.GET_QUESTION_LIST, map, callBack);
    }
}
