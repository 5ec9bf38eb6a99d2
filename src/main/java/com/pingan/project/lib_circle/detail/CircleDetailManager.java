/*
 * Passes each detail-screen request straight to the repository given at construction, forwarding
 * the parameter map and the callback unchanged. It holds no other state and adds no checks of its
 * own.
 */
package com.pingan.project.lib_circle.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class CircleDetailManager {
    private CircleDetailRepository repository;

    public CircleDetailManager(CircleDetailRepository repository) {
        this.repository = repository;
    }

    public void getDetail(LinkedHashMap<String, String> params, NetCallBack runnable) {
        repository.getDetail(params, runnable);
    }

    public void getCommentList(LinkedHashMap<String, String> params, NetCallBack runnable) {
        repository.getCommentList(params, runnable);
    }

    /**
     * Forwards the praise toggle to the repository's addOrCancelList.
     */
    public void addOrCancelFavort(LinkedHashMap<String, String> params, NetCallBack runnable) {
        repository.addOrCancelList(params, runnable);
    }

    public void addComment(LinkedHashMap<String, String> params, NetCallBack runnable) {
        repository.addComment(params, runnable);
    }

    /**
     * Callers put the post tid and the comment id in params.
     */
    public void deleteComment(LinkedHashMap<String, String> params, NetCallBack runnable) {
        repository.deleteComment(params, runnable);
    }

    public void toDelete(LinkedHashMap<String, String> params, NetCallBack runnable) {
        repository.toDelete(params, runnable);
    }
}
