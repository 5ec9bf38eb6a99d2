/*
 * Sends user feedback to the server through HttpUtil, passing the caller's map and callback
 * unchanged.
 */
package com.pingan.project.lib_personal.feedback;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class FeedBackRepositoryImpl implements FeedBackRepository {

    @Override
    public void feedBack(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/save_feedback", map, callBack);
    }
}
