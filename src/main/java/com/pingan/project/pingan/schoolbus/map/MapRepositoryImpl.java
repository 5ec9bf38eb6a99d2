/*
 * Sends both track and location requests to the same "Bus/get_real_address" endpoint through
 * HttpUtil's shared instance. The two differ only in how MapPresenter parses the reply: as a list
 * for the track, as a single object for the location.
 */
package com.pingan.project.pingan.schoolbus.map;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MapRepositoryImpl  implements MapRepository{

    public MapRepositoryImpl() {
    }

    @Override
    public void getTrackData(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Bus/get_real_address", map, netCallBack);
    }

    @Override
    public void getLocationData(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Bus/get_real_address", map, netCallBack);
    }

}
