/*
 * Passes list requests to the repository given in the constructor. getDataListTest instead answers
 * at once, with no request, using a JSON array of ten empty ScoreListBean objects and an empty
 * message.
 */
package com.pingan.project.pingan.score;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.ScoreListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ScoreListManager implements ScoreListRepository {

    private ScoreListRepository repository;

    public ScoreListManager(ScoreListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getDataList(LinkedHashMap<String, String> map, NetCallBack back) {
        repository.getDataList(map, back);
    }

    public void getDataListTest(LinkedHashMap<String, String> map, NetCallBack back) {
        List<ScoreListBean> tmpList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tmpList.add(new ScoreListBean());
        }
        // onSuccess runs synchronously, before this method returns, and onBefore and onUnify are
        // never called.
        back.onSuccess("", new Gson().toJson(tmpList));
    }
}
