package com.pingan.project.lib_personal.about;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the call unchanged to the repository it was built with.
 */
public class AboutManager {

    private AboutRepository repository;

    public AboutManager(AboutRepository repository) {
        this.repository = repository;
    }

    public void getVersion(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getVersion(map, callBack);
    }
}
