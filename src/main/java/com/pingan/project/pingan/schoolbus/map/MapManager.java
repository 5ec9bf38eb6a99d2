/*
 * Passes track and location requests straight to the MapRepository given at construction, with the
 * same parameter map and callback, and adds no logic of its own. MapPresenter builds it with a
 * MapRepositoryImpl.
 */
package com.pingan.project.pingan.schoolbus.map;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MapManager {
    private MapRepository repository;

    public MapManager(MapRepository repository){
        this.repository =repository;
    }


    public void getTrackData(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        repository.getTrackData(map, netCallBack);
    }

    public void getLocationData(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        repository.getLocationData(map , netCallBack);
    }

}
