/*
 * Sends both invite requests through the shared HttpUtil instance, each to its own AnswerApi path,
 * and leaves all result handling to the callback.
 */
package com.pingan.project.lib_answer_online.invite;

import com.pingan.project.lib_answer_online.AnswerApi;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class InviteRepositoryImpl implements InviteRepository {
    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // Loads the teachers who can be invited.
        HttpUtil.getInstance().getRemoteData(AnswerApi.get_tea_invite_list, map, callBack);
    }

    @Override
    public void invite(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // Saving an invite uses the same getRemoteData call as reading the list; only the path
        // differs.
        HttpUtil.getInstance().getRemoteData(AnswerApi.save_ques_invite, map, callBack);
    }
}
