/*
 * Forwards every list request unchanged to the repository passed to its constructor. The presenter
 * builds it with MyStoreRepositoryImpl.
 */
package com.pingan.project.lib_teacher_class.mystore;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MyStoreManager implements MyStoreRepository {

    private MyStoreRepository repository;

    public MyStoreManager(MyStoreRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.getDataList(map, back);
    }

}
