/*
 * Requests the exam list through ScoreListManager, backed by ScoreListRepositoryImpl, and maps
 * each network callback onto the BaseRefreshPresenter helpers. The loading indicator is shown
 * before the request and hidden in onUnify. Success or failure passes the raw message and JSON to
 * the base class, and parseDataList is the override that turns a JSON array into ScoreListBean
 * objects.
 */
package com.pingan.project.pingan.score;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.ScoreListBean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 成绩列表页面presenter
 */
public class ScoreListPresenter extends BaseRefreshPresenter<ScoreListBean, IScoreListView> {

    private ScoreListManager mManager;

    public ScoreListPresenter() {
        mManager = new ScoreListManager(new ScoreListRepositoryImpl());
    }

    public void getData(LinkedHashMap<String, String> map) {
        mManager.getDataList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String json) {
                success(msg, json);
            }

            @Override
            public void onFailure(int state, String msg, String detail) {
                failure(state, msg, detail);
            }
        });
    }

    public LinkedHashMap<String, String> getMap() {
        // Returns a new empty map on each call; getData takes its map from the caller instead.
        LinkedHashMap<String, String> rerMap = new LinkedHashMap<>();
        return rerMap;
    }

    @Override
    protected List<ScoreListBean> parseDataList(String listJson) throws JsonSyntaxException {
        // The TypeToken keeps the List element type, which Gson needs to build ScoreListBean
        // objects; malformed JSON throws JsonSyntaxException to the caller.
        List<ScoreListBean> list = new Gson().fromJson(listJson, new TypeToken<List<ScoreListBean>>() {
        }.getType());
        return list;
    }

}
