/*
 * Thin pass-through between HomeworkPresenter and a HomeworkRepository. Each method forwards its
 * parameter map and callback unchanged to the matching repository call.
 */
package com.pingan.project.lib_homework.homework.list;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class HomeworkManager {

    private HomeworkRepository repository;

    public HomeworkManager(HomeworkRepository repository) {
        this.repository = repository;
    }

    public void getList(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getHomeworkList(map, callBack);
    }

    public void confirmHomework(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.confirm(map, callBack);
    }
}
