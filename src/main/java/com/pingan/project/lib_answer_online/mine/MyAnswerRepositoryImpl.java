/*
 * Unlike the other repositories shown, this one takes the request path from the caller, so one
 * class serves every list whose path is passed in.
 */
package com.pingan.project.lib_answer_online.mine;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MyAnswerRepositoryImpl implements MyAnswerRepository {
    @Override
    public void getDataList(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData(url, map, callBack);
    }
}
