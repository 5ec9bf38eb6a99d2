package com.pingan.project.lib_personal.feedback;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the call unchanged to the repository it was built with.
 */
public class FeedBackManager {

    private FeedBackRepository repository;

    public FeedBackManager(FeedBackRepository repository) {
        this.repository = repository;
    }

    public void feedBack(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.feedBack(map, callBack);
    }
}
