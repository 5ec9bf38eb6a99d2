package com.pingan.project.lib_personal.service.fragment;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Loads one page of questions and answers of one type (params type, page).
 */
public interface FaqRepository {
    void getFaq(LinkedHashMap<String, String> map, NetCallBack callBack);
}
