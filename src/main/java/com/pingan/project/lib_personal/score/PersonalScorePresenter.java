/*
 * Runs the score screen's two network calls through PersonalScoreManager and routes their
 * callbacks back to the view. The record list goes through the inherited success and failure
 * handling, with parseDataList turning the JSON array into ScoreBean objects. The total is handed
 * raw to showAllScore. Each call checks connectivity first; when offline it only shows a toast and
 * no callback ever runs.
 */
package com.pingan.project.lib_personal.score;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class PersonalScorePresenter extends BaseRefreshPresenter<ScoreBean, IPersonalScoreView> {

    private PersonalScoreManager mManager = new PersonalScoreManager(new PersonalScoreRepositoryImpl());

    public void getData() {
        getMap();
    }

    /**
     * Both requests send this new empty map, so no parameters are added here.
     */
    public LinkedHashMap<String,String> getMap(){
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        return map;
    }

    public void getScoreList() {
        if (!NetworkUtils.isConnected()) {
            if (mView != null)
                mView.T("网络不可用");
            return;
        }

        // onBefore and onUnify bracket the request with the loading indicator.
        mManager.getScoreList(getMap(), new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String t) {
                success(msg, t);
            }

            @Override
            public void onFailure(int code, String msg, String t) {
                failure(code, msg, t);
            }
        });
    }

    @Override
    protected List<ScoreBean> parseDataList(String response) throws JsonSyntaxException {
        // Gson returns null rather than an empty list when the response string is empty.
        Gson gson = new Gson();
        List<ScoreBean> list = gson.fromJson(response, new TypeToken<List<ScoreBean>>() {
        }.getType());
        return list;
    }

    public void getScore() {
        if (!NetworkUtils.isConnected()) {
            if (mView != null)
                mView.T("网络不可用");
            return;
        }

        mManager.getScore(getMap(), new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String t) {
                // Unlike the list, the total skips success() and reaches the view unparsed;
                // failures still go through the shared base failure path.
                if (mView != null)
                    mView.showAllScore(t);
            }

            @Override
            public void onFailure(int code, String msg, String t) {
                failure(code, msg, t);
            }
        });
    }


}
