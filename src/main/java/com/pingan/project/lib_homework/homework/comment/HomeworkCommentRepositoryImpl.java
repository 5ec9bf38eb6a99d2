/*
 * Sends a homework comment to the server through the shared HttpUtil instance, passing the
 * caller's map and callback unchanged.
 */
package com.pingan.project.lib_homework.homework.comment;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class HomeworkCommentRepositoryImpl implements HomeworkCommentRepository {

    @Override
    public void comment(LinkedHashMap<String, String> map, NetCallBack callback) {
        // stu_id, hw_id, content, star_level
        HttpUtil.getInstance().getRemoteData("Homework/save_comment", map, callback);
    }
}
