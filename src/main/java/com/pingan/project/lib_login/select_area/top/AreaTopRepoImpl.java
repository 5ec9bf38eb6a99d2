package com.pingan.project.lib_login.select_area.top;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Without area_pcode the server lists the provinces (each with its cities in child); with
 * area_pcode it lists the cities of that province.
 */
public class AreaTopRepoImpl implements AreaTopRepository {

    @Override
    public void getAreaList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Auth/get_area_list", map, callBack);
    }
}
