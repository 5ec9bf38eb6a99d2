package com.pingan.project.lib_personal.recorder;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the call unchanged to the repository it was built with.
 */
public class RecorderManager {

    private RecorderRepository repository;

    public RecorderManager(RecorderRepository repository) {
        this.repository = repository;
    }

    public void getRecorderList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getRecorderList(map, callBack);
    }
}
