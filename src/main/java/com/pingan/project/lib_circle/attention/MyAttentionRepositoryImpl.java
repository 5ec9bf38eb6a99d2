/*
 * Maps each follow-list operation to a server path and hands the parameter map and callback to the
 * shared HttpUtil instance, which drives the callback.
 */
package com.pingan.project.lib_circle.attention;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MyAttentionRepositoryImpl implements MyAttentionRepository {
    @Override
    public void getAttentionList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Weibo/get_my_follow_list", map, callBack);
    }

    @Override
    public void searchList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Weibo/search_my_follow_list", map, callBack);
    }

    @Override
    public void cancel(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // The toggle uses the follow_user path in both directions; the activity flips the relation
        // locally on success.
        HttpUtil.getInstance().getRemoteData("Com/follow_user", map, callBack);
    }
}
