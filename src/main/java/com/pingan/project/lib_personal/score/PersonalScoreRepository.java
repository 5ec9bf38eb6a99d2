/*
 * Asynchronous data source for score records and the total score; results arrive through the
 * NetCallBack.
 */
package com.pingan.project.lib_personal.score;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface PersonalScoreRepository {
    void getScoreList(LinkedHashMap<String, String> map, NetCallBack callBack);
    void getScore(LinkedHashMap<String, String> map, NetCallBack callBack);
}
