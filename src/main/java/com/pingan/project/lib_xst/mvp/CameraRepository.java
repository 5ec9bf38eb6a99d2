/*
 * Declares the two camera requests, each taking ordered string parameters and reporting its
 * outcome through a NetCallBack rather than a return value.
 */
package com.pingan.project.lib_xst.mvp;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * MVP接口
 */
public interface CameraRepository extends BaseRepository {
    void loadCameraList(LinkedHashMap<String, String> param,
                        NetCallBack netCallBack);

    void loadCameraInfo(LinkedHashMap<String, String> param,
                        NetCallBack netCallBack);
}
