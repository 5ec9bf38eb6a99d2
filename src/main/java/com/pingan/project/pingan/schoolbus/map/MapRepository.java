/*
 * The remote calls for bus track data and for the current location. Each takes the request
 * parameters and a NetCallBack that receives the outcome.
 */
package com.pingan.project.pingan.schoolbus.map;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface MapRepository {
    void getTrackData(LinkedHashMap<String, String> map, NetCallBack netCallBack);
    void getLocationData(LinkedHashMap<String, String> map, NetCallBack netCallBack);
}
