/*
 * Implements each repository method as one HttpUtil.getRemoteData call with the given parameter
 * map and callback. Five of the methods pass along the endpoint chosen by the caller.
 * favorOrUnfavor and getDetail instead send to fixed paths. Any change to those two endpoints
 * therefore has to be made here, not by the presenter.
 */
package com.pingan.project.libparentschool.detail;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

public class TextDetailRepositoryImpl implements TextDetailRepository {

    @Override
    public void getCommentList(String url, LinkedHashMap<String, String> map,
                               NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData(url, map, callBack);
    }

    @Override
    public void saveComment(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData(url, map, callBack);
    }

    @Override
    public void deleteComment(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData(url, map, callBack);
    }

    @Override
    public void likeOrUnlike(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData(url, map, callBack);
    }

    @Override
    public void favorOrUnfavor(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // Fixed endpoint: every favour toggle goes to this path, whatever kind of item the aid
        // refers to.
        HttpUtil.getInstance().getRemoteData("PaClass/favor_paclass", map, callBack);
    }

    @Override
    public void saveShare(String url, LinkedHashMap<String, String> map, NetCallBack callBack) {
        HttpUtil.getInstance().getRemoteData(url, map, callBack);
    }

    @Override
    public void getDetail(LinkedHashMap<String, String> map, NetCallBack callBack) {
        // Fixed endpoint for loading an item's detail by aid. The presenter parses its response
        // into a ParentLearnListBean.
        HttpUtil.getInstance().getRemoteData("PaClass/get_paclass_content", map, callBack);
    }
}
