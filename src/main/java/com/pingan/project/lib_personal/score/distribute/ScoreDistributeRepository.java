package com.pingan.project.lib_personal.score.distribute;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Data source for the distribute page: the account list and the distribute request.
 */
public interface ScoreDistributeRepository {
    void getDistributeList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void distributeScore(LinkedHashMap<String, String> map, NetCallBack callBack);
}
