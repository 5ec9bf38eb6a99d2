/*
 * Data source contract for the camera list: it takes the request parameters and delivers the
 * result through the callback.
 */
package com.pingan.project.lib_xst;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface XstRepository extends BaseRepository {
    void getCameraList(LinkedHashMap<String, String> param, NetCallBack netCallBack);
}
