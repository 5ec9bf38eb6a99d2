/*
 * A thin layer between presenter and repository. getCameraList forwards the parameters and
 * callback unchanged to the XstRepository given at construction.
 */
package com.pingan.project.lib_xst;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class XstManager {
    private XstRepository repository;

    public XstManager(XstRepository repository) {
        this.repository = repository;
    }

    public void getCameraList(LinkedHashMap<String, String> param, NetCallBack netCallBack) {
        repository.getCameraList(param, netCallBack);
    }
}
