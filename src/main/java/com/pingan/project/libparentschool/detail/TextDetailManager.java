/*
 * Passes every TextDetailRepository call straight to the repository given in the constructor,
 * adding no logic of its own. This lets callers such as TextDetailPresenter depend on the manager
 * while the actual transport is swapped by passing a different repository.
 */
package com.pingan.project.libparentschool.detail;

import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TextDetailManager implements TextDetailRepository {

    /**
     * Fixed at construction and used by every method. Passing null would make each call fail.
     */
    private TextDetailRepository repository;

    public TextDetailManager(TextDetailRepository repos) {
        this.repository = repos;
    }

    @Override
    public void getCommentList(String url, LinkedHashMap<String, String> map,
                               NetCallBack callBack) {
        repository.getCommentList(url, map, callBack);
    }

    @Override
    public void saveComment(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.saveComment(url, map, callBack);
    }

    @Override
    public void deleteComment(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.deleteComment(url, map, callBack);
    }

    public void likeOrUnlike(String url, LinkedHashMap<String, String> map,
                                       NetCallBack callBack) {
        repository.likeOrUnlike(url, map, callBack);
    }

    @Override
    public void favorOrUnfavor(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.favorOrUnfavor(map, callBack);
    }

    @Override
    public void saveShare(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.saveShare(url, map, callBack);
    }

    @Override
    public void getDetail(LinkedHashMap<String, String> map, NetCallBack callBack) {
        repository.getDetail(map, callBack);
    }
}
