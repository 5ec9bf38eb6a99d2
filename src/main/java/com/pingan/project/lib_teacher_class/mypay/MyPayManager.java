/*
 * Wraps a MyPayRepository and forwards each getDataList call to it unchanged, so whoever
 * constructs it chooses the data source.
 */
package com.pingan.project.lib_teacher_class.mypay;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MyPayManager implements MyPayRepository {
    private MyPayRepository repository;

    public MyPayManager(MyPayRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getDataList(map, callBack);
    }
}
