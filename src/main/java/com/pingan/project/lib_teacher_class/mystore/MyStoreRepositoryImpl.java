/*
 * Sends the parameter map to the TeaLesson/get_my_favor_list endpoint through the shared HttpUtil
 * instance. All result handling is left to the callback.
 */
package com.pingan.project.lib_teacher_class.mystore;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MyStoreRepositoryImpl implements MyStoreRepository {

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack back) {
        HttpUtil.getInstance().getRemoteData("TeaLesson/get_my_favor_list", map, back);
    }

}
