/*
 * Forwards every list request unchanged to the repository passed to its constructor. The presenter
 * builds it with MyStudyRepositoryImpl.
 */
package com.pingan.project.lib_teacher_class.mystudy;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class MyStudyManager implements MyStudyRepository {

    private MyStudyRepository repository;

    public MyStudyManager(MyStudyRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.getDataList(map, back);
    }

}
