/*
 * Contract for the main tab's five data requests. Each takes its request parameters in a
 * LinkedHashMap and reports the outcome through the given NetCallBack rather than a return value.
 */
package com.pingan.project.pingan.main;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public interface TabMainRepository {
    void getTopBanner(LinkedHashMap<String, String> map, NetCallBack callBack);
    void getNoticeBoard(LinkedHashMap<String, String> map, NetCallBack callBack);
    void getWelfareActInfo(LinkedHashMap<String, String> map, NetCallBack callBack);
    void getHotActList(LinkedHashMap<String, String> map, NetCallBack callBack);
    void getTips(LinkedHashMap<String, String> map, NetCallBack callBack);
}
