/*
 * Keeps the repository given at construction and forwards each comment-list request to it,
 * callback included. It holds no other state.
 */
package com.pingan.project.lib_circle.comment;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Pass-through from presenter to repository.
 */
public class MyCommentManager {

    private MyCommentRepository repository;

    public MyCommentManager(MyCommentRepository repository) {
        this.repository = repository;
    }

    public void getCommentList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getCommentList(map, callBack);
    }
}
