/*
 * Thin pass-through between HomeworkDetailPresenter and a HomeworkDetailRepository. Each method
 * forwards the request map and callback unchanged, so the repository passed in decides which
 * server endpoint is called.
 */
package com.pingan.project.lib_homework.homework.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class HomeworkDetailManager {
    private HomeworkDetailRepository repository;

    /**
     * The repository is supplied by the caller; the presenter passes HomeworkDetailRepositoryImpl.
     */
    public HomeworkDetailManager(HomeworkDetailRepository repository) {
        this.repository = repository;
    }


    public void getHomeworkDetail(LinkedHashMap<String, String> map, NetCallBack callback) {
        repository.getDetails(map, callback);
    }

    public void getCommentList(LinkedHashMap<String, String> map, NetCallBack callback) {
        repository.getCommentList(map, callback);
    }

    public void deleteComment(LinkedHashMap<String, String> map, NetCallBack callback) {
        repository.deleteComment(map, callback);
    }
}
