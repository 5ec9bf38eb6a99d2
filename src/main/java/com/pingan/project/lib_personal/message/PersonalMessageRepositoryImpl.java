/*
 * Fetches a page of push messages through HttpUtil, passing the caller's map and callback
 * unchanged.
 */
package com.pingan.project.lib_personal.message;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class PersonalMessageRepositoryImpl implements PersonalMessageRepository {

    @Override
    public void getMessageList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData("Com/get_push_message_list", map, callBack);
    }
}
