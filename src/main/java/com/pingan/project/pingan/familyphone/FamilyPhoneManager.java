/*
 * Passes list requests straight to the repository it was built with, adding nothing, so the
 * callback gets the repository's results unchanged.
 */
package com.pingan.project.pingan.familyphone;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class FamilyPhoneManager {
    private FamilyPhoneRepository mRepository;

    public FamilyPhoneManager(FamilyPhoneRepository repository) {
        mRepository = repository;

    }

    public void getList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        mRepository.getList(map, callBack);
    }
}
