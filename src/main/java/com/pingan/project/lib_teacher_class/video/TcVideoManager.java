/*
 * Passes each of the three repository calls straight to the TcVideoRepository given in the
 * constructor, adding no logic of its own; TcVideoPresenter builds it around a
 * TcVideoRepositoryImpl.
 */
package com.pingan.project.lib_teacher_class.video;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TcVideoManager implements TcVideoRepository {

    /**
     * Every method dereferences this, so the constructor argument must not be null.
     */
    private TcVideoRepository repository;

    public TcVideoManager(TcVideoRepository repository){
        this.repository=repository;
    }
    @Override
    public void getCommentList(LinkedHashMap<String, String> param, NetCallBack callBack) {
        repository.getCommentList(param,callBack);
    }

    @Override
    public void getLessonDetail(LinkedHashMap<String, String> param, NetCallBack callBack) {
        repository.getLessonDetail(param,callBack);
    }

    @Override
    public void comment(LinkedHashMap<String, String> param, NetCallBack callBack) {
        repository.comment(param,callBack);
    }
}
