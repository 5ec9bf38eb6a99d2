package com.pingan.project.lib_homework.homework.comment;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Sends the homework comment (rating and text) request.
 */
public interface HomeworkCommentRepository {
    void comment(LinkedHashMap<String, String> map, NetCallBack callback);
}
