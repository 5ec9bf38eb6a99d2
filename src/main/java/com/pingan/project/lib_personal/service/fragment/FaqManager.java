package com.pingan.project.lib_personal.service.fragment;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Forwards the call unchanged to the repository it was built with.
 */
public class FaqManager {

    private FaqRepository repository;

    public FaqManager(FaqRepository repository) {
        this.repository = repository;
    }

    public void getFaq(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getFaq(map, callBack);
    }
}
