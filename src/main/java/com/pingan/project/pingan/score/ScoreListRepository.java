package com.pingan.project.pingan.score;

import com.pingan.project.lib_comm.base.BaseRepository;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 成绩列表数据接口
 */
public interface ScoreListRepository extends BaseRepository {

    /**
     * 成绩列表
     * @param map
     * @param back
     */
    void getDataList(LinkedHashMap<String, String> map, NetCallBack back);
}
