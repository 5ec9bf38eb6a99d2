/*
 * Forwards every QuickQuestionRepository call unchanged to the repository given at construction,
 * so the instance passed in decides where token and save requests go.
 */
package com.pingan.project.lib_answer_online.answer;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class QuickQuestionManager implements QuickQuestionRepository {

    private QuickQuestionRepository repository;

    public QuickQuestionManager(QuickQuestionRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getQiNiuToken(LinkedHashMap<String, String> linkedHashMap, NetCallBack netCallBack) {
        repository.getQiNiuToken(linkedHashMap, netCallBack);
    }

    @Override
    public void postData(LinkedHashMap<String, String> linkedHashMap, NetCallBack netCallBack) {
        repository.postData(linkedHashMap, netCallBack);
    }
}
