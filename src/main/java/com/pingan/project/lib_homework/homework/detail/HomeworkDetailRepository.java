package com.pingan.project.lib_homework.homework.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the homework detail, comment list and comment delete requests.
 */
public interface HomeworkDetailRepository {
    void getDetails(LinkedHashMap<String, String> map, NetCallBack callback);

    void getCommentList(LinkedHashMap<String, String> map, NetCallBack callback);

    void deleteComment(LinkedHashMap<String, String> map, NetCallBack callback);
}
