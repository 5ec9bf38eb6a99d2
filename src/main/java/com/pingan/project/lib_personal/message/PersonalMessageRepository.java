package com.pingan.project.lib_personal.message;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Loads one page of the user's push messages (param page).
 */
public interface PersonalMessageRepository {
    void getMessageList(LinkedHashMap<String, String> map, NetCallBack callBack);
}
