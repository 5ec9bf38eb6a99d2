/*
 * Maps each CircleRepository operation to one remote path on the shared HttpUtil instance, passing
 * the caller's parameter map and callback through unchanged. All four operations use
 * getRemoteData, so the path string alone selects the endpoint.
 */
package com.pingan.project.lib_circle.list.fragment;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 网络请求资源管理
 *
 */
public class CircleRepositoryImpl implements CircleRepository {

    @Override
    public void getCircleList(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Weibo/get_weibo_list", map, netCallBack);
    }

    @Override
    public void addOrCancelList(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        // One path serves both adding and cancelling a like; the request carries only the map the
        // caller built.
        HttpUtil.getInstance().getRemoteData("Weibo/support_weibo", map, netCallBack);
    }

    @Override
    public void delete(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Weibo/del_weibo", map, netCallBack);
    }

    @Override
    public void deleteComment(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Weibo/del_comment", map, netCallBack);
    }
}
