/*
 * Maps each repository call to a server path and sends it with the caller's parameter map through
 * the shared HttpUtil instance; the callback receives the response.
 */
package com.pingan.project.lib_personal.score;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class PersonalScoreRepositoryImpl implements PersonalScoreRepository {

    @Override
    public void getScoreList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_user_credit_log_list", map, callBack);
    }

    @Override
    public void getScore(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/pull_integral", map, callBack);
    }
}
