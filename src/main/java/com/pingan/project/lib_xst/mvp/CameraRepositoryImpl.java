/*
 * Implements the camera requests by handing the caller's parameters and callback to the shared
 * HttpUtil instance, with one fixed endpoint path per method; it holds no state and adds no
 * parameters of its own.
 */
package com.pingan.project.lib_xst.mvp;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * MVP接口实现
 */
public class CameraRepositoryImpl implements CameraRepository {

    @Override
    public void loadCameraList(LinkedHashMap<String, String> param,
                               NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("CameraNew/getCameraList" , param, netCallBack);
    }

    @Override
    public void loadCameraInfo(LinkedHashMap<String, String> param,
                               NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("CameraNew/getCameraInfo" , param, netCallBack);
    }
}
