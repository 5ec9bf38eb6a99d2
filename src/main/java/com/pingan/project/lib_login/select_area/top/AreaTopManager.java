/*
 * Holds the area repository from its constructor and forwards each area list request to it.
 */
package com.pingan.project.lib_login.select_area.top;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the area list request to the repository unchanged.
 */
public class AreaTopManager {
    private AreaTopRepository repository;

    public AreaTopManager(AreaTopRepository repository) {
        this.repository = repository;
    }

    /**
     * The map passes through as given, whether it is empty or holds area_pcode.
     */
    public void getAreaList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getAreaList(map, callBack);
    }
}
