package com.pingan.project.lib_login.select_area.top;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Data source for the area lists.
 */
public interface AreaTopRepository {
    void getAreaList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
