/*
 * Maps each edit-info request to its server path: the upload token, the new avatar and the new
 * nickname. The caller's parameter map and callback are sent through the shared HttpUtil instance.
 */
package com.pingan.project.lib_personal.editinfo;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 编辑资料
 */
public class EditInfoRepositoryImpl implements EditInfoRepository {

    @Override
    public void getQiNiuToken(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_qiniu_uploadToken", map, netCallBack);
    }

    @Override
    public void uploadImage(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Auth/save_new_avatar", map, netCallBack);
    }

    @Override
    public void modifyName(LinkedHashMap<String, String> map, NetCallBack netCallBack) {
        HttpUtil.getInstance().getRemoteData("Auth/save_new_nickname", map, netCallBack);
    }
}
