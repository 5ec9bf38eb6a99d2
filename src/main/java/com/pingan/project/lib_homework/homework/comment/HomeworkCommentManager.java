package com.pingan.project.lib_homework.homework.comment;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Passes the call straight to the repository without changing the map.
 */
public class HomeworkCommentManager {
    private HomeworkCommentRepository repository;

    public HomeworkCommentManager(HomeworkCommentRepository repository) {
        this.repository = repository;
    }

    public void comment(LinkedHashMap<String, String> map, NetCallBack callback) {
        repository.comment(map, callback);
    }
}
