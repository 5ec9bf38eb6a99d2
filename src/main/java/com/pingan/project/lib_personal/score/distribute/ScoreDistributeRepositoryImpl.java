/*
 * Maps the account-list and distribute calls to their server paths and sends each through the
 * shared HttpUtil instance with the caller's map; results come back through the callback.
 */
package com.pingan.project.lib_personal.score.distribute;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class ScoreDistributeRepositoryImpl implements ScoreDistributeRepository {

    @Override
    public void getDistributeList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/distribute_integral_account_list", map, callBack);
    }

    @Override
    public void distributeScore(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/distribute_integral", map, callBack);
    }
}
