/*
 * Sends both requests through the shared HttpUtil instance, differing only in endpoint path: the
 * upload-token path for getQiNiuToken, and QaOnline/save_ques for postData, the same path the
 * activity returns.
 */
package com.pingan.project.lib_answer_online.answer;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class QuickQuestionRepositoryImpl implements QuickQuestionRepository {
    @Override
    public void getQiNiuToken(LinkedHashMap<String, String> linkedHashMap, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_qiniu_uploadToken", linkedHashMap, netCallBack);
    }

    @Override
    public void postData(LinkedHashMap<String, String> linkedHashMap, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("QaOnline/save_ques", linkedHashMap, netCallBack);
    }
}
