/*
 * Contract for fetching one exam's report card with the given parameters through a NetCallBack.
 */
package com.pingan.project.pingan.score.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 成绩详情数据接口
 */
public interface ScoreDetailRepository {
    void getList(LinkedHashMap<String, String> map, NetCallBack back);
}
