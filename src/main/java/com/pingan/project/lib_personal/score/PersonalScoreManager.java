/*
 * Passes the score-list and total-score requests straight to the repository given at construction,
 * adding no logic of its own; the map and callback reach the repository unchanged.
 */
package com.pingan.project.lib_personal.score;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class PersonalScoreManager {

    private PersonalScoreRepository repository;

    public PersonalScoreManager(PersonalScoreRepository repository) {
        this.repository = repository;
    }

    public void getScoreList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getScoreList(map, callBack);
    }

    public void getScore(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getScore(map, callBack);
    }
}
