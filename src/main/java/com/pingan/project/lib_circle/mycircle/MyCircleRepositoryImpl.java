package com.pingan.project.lib_circle.mycircle;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Each call sends the caller's map to one server path through the shared HttpUtil instance.
 * Results come back only through the given NetCallBack.
 */
public class MyCircleRepositoryImpl implements MyCircleRepository {

    @Override
    public void getPersonInfo(LinkedHashMap<String, String> map, NetCallBack callBack) {
        //获取数据
        HttpUtil.getInstance().getRemoteData(
                "Com/get_someone_user_info",
                map,
                callBack);
    }

    @Override
    public void getList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        //获取数据
        HttpUtil.getInstance().getRemoteData(
                "Weibo/get_someone_weibo_list",
                map,
                callBack);
    }

    @Override
    public void toAttention(LinkedHashMap<String, String> map, NetCallBack callBack) {
        //获取数据
        HttpUtil.getInstance().getRemoteData(
                "Com/follow_user",
                map,
                callBack);
    }
}
