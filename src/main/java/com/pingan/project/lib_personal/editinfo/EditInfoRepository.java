package com.pingan.project.lib_personal.editinfo;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 编辑资料: upload token, new avatar and new nickname requests.
 */
public interface EditInfoRepository {
    void getQiNiuToken(LinkedHashMap<String, String> map, NetCallBack netCallBack);

    void uploadImage(LinkedHashMap<String, String> map, NetCallBack netCallBack);

    void modifyName(LinkedHashMap<String, String> map, NetCallBack netCallBack);
}
