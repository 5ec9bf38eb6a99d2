/*
 * Binds the like screen's two requests to server paths: the liked-post list and the like toggle.
 * Each method passes the parameter map and callback straight to the HttpUtil singleton.
 */
package com.pingan.project.lib_circle.praise;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class PraiseRepositoryImpl implements PraiseRepository {
    @Override
    public void getPraiseList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        //获取数据
        HttpUtil.getInstance().getRemoteData(
                "Weibo/get_my_support_weibo_list",
                map,
                callBack);
    }

    @Override
    public void addOrCancelList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        //获取数据
        HttpUtil.getInstance().getRemoteData(
                "Weibo/support_weibo",
                map,
                callBack);
    }
}
