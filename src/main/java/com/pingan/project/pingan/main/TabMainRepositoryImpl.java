/*
 * Maps each TabMainRepository request to one server endpoint path and hands it, together with the
 * unchanged parameter map and callback, to the shared HttpUtil instance's getRemoteData. No
 * parsing happens here; the callback receives the code and data strings that TabMainPresenter
 * parses.
 */
package com.pingan.project.pingan.main;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TabMainRepositoryImpl implements TabMainRepository{
    @Override
    public void getTopBanner(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_top_banner",map,callBack);
    }

    @Override
    public void getNoticeBoard(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("BulletinBoard/get_bulletin_board_list",map,callBack);
    }

    @Override
    public void getWelfareActInfo(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_coin_recent_act_info",map,callBack);
    }

    @Override
    public void getHotActList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // TabMainPresenter calls this and getWelfareActInfo with an empty map, so these endpoints
        // get no parameters from this layer.
        HttpUtil.getInstance().getRemoteData("Activity/get_act_recd_list",map,callBack);
    }

    @Override
    public void getTips(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_little_red_dot", map, callBack);
    }
}
