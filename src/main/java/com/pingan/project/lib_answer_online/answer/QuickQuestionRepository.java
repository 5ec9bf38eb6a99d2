/*
 * Contract for two remote calls, fetching an upload token and saving a question, each reporting
 * through a NetCallBack.
 */
package com.pingan.project.lib_answer_online.answer;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface QuickQuestionRepository {
    void getQiNiuToken(LinkedHashMap<String, String> linkedHashMap, NetCallBack netCallBack);

    void postData(LinkedHashMap<String, String> linkedHashMap, NetCallBack netCallBack);
}
