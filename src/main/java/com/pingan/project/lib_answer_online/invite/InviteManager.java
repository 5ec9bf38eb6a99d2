/*
 * Wraps an InviteRepository and forwards both calls, the teacher list load and the invite send,
 * with the same map and callback. It keeps no state besides the repository.
 */
package com.pingan.project.lib_answer_online.invite;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the invite requests to the repository unchanged.
 */
public class InviteManager {
    private InviteRepository repository;

    public InviteManager(InviteRepository repository) {
        this.repository = repository;
    }

    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getDataList(map, callBack);
    }

    /**
     * The map is not checked here; whatever parameters the caller built are sent as they are.
     */
    public void invite(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.invite(map, callBack);
    }
}
