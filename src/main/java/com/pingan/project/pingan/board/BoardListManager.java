/*
 * Thin layer between the presenter and the repository. getDataList forwards the request parameters
 * and callback unchanged. getTestDataList answers without any network call.
 */
package com.pingan.project.pingan.board;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.BoardBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BoardListManager {

    private BoardListRepository repository;

    public BoardListManager(BoardListRepository repository) {
        this.repository = repository;
    }

    public void getDataList(LinkedHashMap<String, String> params, NetCallBack callBack) {
        repository.getDataList(params, callBack);
    }

    /**
     * 测试数据
     */
    public void getTestDataList(LinkedHashMap<String, String> params, NetCallBack callBack) {
        // Serializes three default BoardBean objects with Gson and passes them to onSuccess with
        // code "200" at once, on the caller's thread. onBefore and onUnify are never called, and
        // params is ignored.
        List<BoardBean> dataList = new ArrayList<>();
        dataList.add(new BoardBean());
        dataList.add(new BoardBean());
        dataList.add(new BoardBean());
        callBack.onSuccess("200", new Gson().toJson(dataList));
    }

}
