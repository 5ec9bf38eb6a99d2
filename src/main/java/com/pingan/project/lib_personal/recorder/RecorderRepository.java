package com.pingan.project.lib_personal.recorder;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Loads one page of the user's payment records (param page).
 */
public interface RecorderRepository {
    void getRecorderList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
