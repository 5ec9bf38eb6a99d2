/*
 * Fetches a page of payment records through HttpUtil, passing the caller's map and callback
 * unchanged.
 */
package com.pingan.project.lib_personal.recorder;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class RecorderRepositoryImpl implements RecorderRepository {

    @Override
    public void getRecorderList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_my_pay_log_list", map, callBack);
    }
}
