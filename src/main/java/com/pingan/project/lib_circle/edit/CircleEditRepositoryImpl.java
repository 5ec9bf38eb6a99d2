/*
 * Maps each repository call to one fixed remote endpoint path. The caller's parameter map and
 * callback are forwarded unchanged to the shared HttpUtil instance, so all three requests share
 * one transport.
 */
package com.pingan.project.lib_circle.edit;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class CircleEditRepositoryImpl implements CircleEditRepository {

    @Override
    public void getTagList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Weibo/get_recd_tag_list", map, callBack);
    }

    @Override
    public void publish(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Weibo/save_weibo_content", map, callBack);
    }

    @Override
    public void getQiNiuToken(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_qiniu_uploadToken", map, callBack);
    }
}
