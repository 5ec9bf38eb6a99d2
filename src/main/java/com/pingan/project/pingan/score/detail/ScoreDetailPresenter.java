/*
 * Loads one exam's subject scores through ScoreDetailManager and reports back through
 * BaseRefreshPresenter's loading, success and failure helpers. On success it also parses the same
 * JSON a second time and passes that list to the view's showTotalScore. The header total and the
 * list therefore come from one response.
 */
package com.pingan.project.pingan.score.detail;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.ScoreDetailBean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 成绩详情页面presenter
 */
public class ScoreDetailPresenter extends BaseRefreshPresenter<ScoreDetailBean, IScoreDetailView> {

    private ScoreDetailManager mManager;

    public ScoreDetailPresenter() {
        mManager = new ScoreDetailManager(new ScoreDetailRepositoryImpl());
    }

    /**
     * Sends no request; loading goes through getList with a map built by the caller.
     */
    public void getData() {
        getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> rerMap = new LinkedHashMap<>();

        return rerMap;
    }

    public void getList(LinkedHashMap<String, String> map) {
        mManager.getList(map, new NetCallBack() {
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
                // The null check stops a callback that arrives with no attached view from calling
                // showTotalScore.
                if (mView != null) {
                    mView.showTotalScore(parseDataList(json));
                }
            }

            @Override
            public void onFailure(int state, String msg, String detail) {
                failure(state, msg, detail);
            }
        });
    }


    @Override
    protected List<ScoreDetailBean> parseDataList(String listJson) throws JsonSyntaxException {
        // Gson needs the TypeToken to keep the List element type; malformed JSON throws
        // JsonSyntaxException.
        List<ScoreDetailBean> list = new Gson().fromJson(listJson, new TypeToken<List<ScoreDetailBean>>() {
        }.getType());
        return list;
    }

}
