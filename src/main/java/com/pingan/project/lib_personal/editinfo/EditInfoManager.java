/*
 * Passes each edit-info request from the presenter unchanged to the EditInfoRepository it was
 * built with, and adds no logic of its own. Changing the repository given to the constructor
 * changes where every call goes.
 */
package com.pingan.project.lib_personal.editinfo;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 编辑资料
 */
public class EditInfoManager {
    private EditInfoRepository repository;

    public EditInfoManager(EditInfoRepository repository){
        this.repository = repository;
    }

    public void getQiNiuToken(LinkedHashMap<String, String> map, NetCallBack netCallBack){
        repository.getQiNiuToken(map, netCallBack);
    }

    public void uploadImage(LinkedHashMap<String, String> map, NetCallBack netCallBack){
        repository.uploadImage(map, netCallBack);
    }

    public void modifyName(LinkedHashMap<String, String> map, NetCallBack netCallBack){
        repository.modifyName(map, netCallBack);
    }


}
