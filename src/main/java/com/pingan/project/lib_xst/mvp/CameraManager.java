/*
 * Wraps any CameraRepository and forwards both camera requests to it with the same parameters and
 * callback, so callers depend on this class while the wrapped implementation decides where each
 * request actually goes.
 */
package com.pingan.project.lib_xst.mvp;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * MVP管理类
 */
public class CameraManager implements CameraRepository {

    /**
     * Every call is delegated here; a null passed to the constructor only fails when a load method
     * is first called.
     */
    private CameraRepository repository;

    public CameraManager(CameraRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadCameraList(LinkedHashMap<String, String> param, NetCallBack netCallBack) {
        repository.loadCameraList(param, netCallBack);
    }

    @Override
    public void loadCameraInfo(LinkedHashMap<String, String> param, NetCallBack netCallBack) {
        repository.loadCameraInfo(param, netCallBack);
    }
}
