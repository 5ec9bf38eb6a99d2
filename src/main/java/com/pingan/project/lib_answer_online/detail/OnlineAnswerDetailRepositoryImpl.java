/*
 * Implements the answer-list source by sending the caller's map to the AnswerApi.get_ans_list path
 * through the shared HttpUtil instance. HttpUtil reports the outcome on callBack.
 */
package com.pingan.project.lib_answer_online.detail;

import com.pingan.project.lib_answer_online.AnswerApi;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class OnlineAnswerDetailRepositoryImpl implements OnlineAnswerDetailRepository {
    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData(AnswerApi.get_ans_list, map, callBack);
    }
}
