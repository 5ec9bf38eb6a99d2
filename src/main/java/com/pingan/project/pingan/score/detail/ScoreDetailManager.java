/*
 * Forwards report card requests to the repository it is given; ScoreDetailPresenter and
 * ScoreReportPresenter both build it over ScoreDetailRepositoryImpl.
 */
package com.pingan.project.pingan.score.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * 成绩详情 manager
 */
public class ScoreDetailManager {
    private ScoreDetailRepository repository;

    public ScoreDetailManager(ScoreDetailRepository repository) {
        this.repository = repository;
    }

    public void getList(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.getList(map, back);
    }

}
