/*
 * Fetches purchase records from the remote TeaLesson/get_my_pay_list endpoint through the shared
 * HttpUtil, forwarding the map and callback unchanged.
 */
package com.pingan.project.lib_teacher_class.mypay;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MyPayRepositoryImpl implements MyPayRepository {

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/get_my_pay_list", map, callBack);
    }
}
