package com.pingan.project.lib_answer_online.invite;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Data source for the invite list and for sending an invite.
 */
public interface InviteRepository {
    void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack);

    void invite(LinkedHashMap<String, String> map, NetCallBack callBack);
}
