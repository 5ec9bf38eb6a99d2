/*
 * Forwards the distribute-list and distribute-score calls unchanged to the repository supplied at
 * construction; the caller's map and callback pass through as they are.
 */
package com.pingan.project.lib_personal.score.distribute;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class ScoreDistributeManager {

    private ScoreDistributeRepository repository;

    public ScoreDistributeManager(ScoreDistributeRepository repository) {
        this.repository = repository;
    }

    public void getDistributeList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getDistributeList(map, callBack);
    }

    public void distributeScore(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.distributeScore(map, callBack);
    }
}
