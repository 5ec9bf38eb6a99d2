/*
 * Maps each detail-screen operation to a server path and sends the request map through the shared
 * HttpUtil singleton with the caller's callback. Every call goes through getRemoteData; only the
 * path string differs.
 */
package com.pingan.project.lib_homework.homework.detail;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class HomeworkDetailRepositoryImpl implements HomeworkDetailRepository {


    @Override
    public void getDetails(LinkedHashMap<String, String> map, NetCallBack callback) {
        HttpUtil.getInstance().getRemoteData("Homework/get_homework_detail", map, callback);
    }

    @Override
    public void getCommentList(LinkedHashMap<String, String> map, NetCallBack callback) {
        HttpUtil.getInstance().getRemoteData("Homework/get_homework_comment_list", map, callback);
    }

    @Override
    public void deleteComment(LinkedHashMap<String, String> map, NetCallBack callback) {
        // Expects ct_id in the map; HomeworkDetailActivity puts exactly that key before deleting.
        HttpUtil.getInstance().getRemoteData("Homework/del_comment", map, callback);
    }
}
