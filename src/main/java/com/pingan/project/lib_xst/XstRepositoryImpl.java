/*
 * Fetches the camera list by passing the parameters and callback unchanged to the shared HttpUtil
 * instance with the Camera/get_camera_list path.
 */
package com.pingan.project.lib_xst;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class XstRepositoryImpl implements XstRepository {
    @Override
    public void getCameraList(LinkedHashMap<String, String> param, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Camera/get_camera_list", param, netCallBack);
    }
}
