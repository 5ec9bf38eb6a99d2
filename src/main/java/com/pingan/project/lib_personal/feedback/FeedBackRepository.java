package com.pingan.project.lib_personal.feedback;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the user's feedback (params content, device_info).
 */
public interface FeedBackRepository {
    void feedBack(LinkedHashMap<String, String> map, NetCallBack callBack);
}
