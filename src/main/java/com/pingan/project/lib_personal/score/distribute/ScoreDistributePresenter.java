/*
 * Runs the distribute screen's two network calls through ScoreDistributeManager. Loading the
 * account list uses the inherited success and failure handling, with parseDataList turning the
 * JSON array into DistributeBean objects. Sending the amounts only shows the server message on
 * success. Both calls check connectivity first and, when offline, show a toast and send nothing.
 */
package com.pingan.project.lib_personal.score.distribute;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class ScoreDistributePresenter extends BaseRefreshPresenter<DistributeBean, IScoreDistributeView> {

    private ScoreDistributeManager mManager = new ScoreDistributeManager(new ScoreDistributeRepositoryImpl());

    public void getData() {
        getMap();
    }

    public LinkedHashMap<String,String> getMap(){
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        return map;
    }

    /**
     * Takes the activity's shared map, which holds dtype for the selected tab.
     */
    public void getDistributeList(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null)
                mView.T("网络不可用");
            return;
        }

        // onBefore and onUnify bracket each request with the loading indicator.
        mManager.getDistributeList(map, new NetCallBack() {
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
    protected List<DistributeBean> parseDataList(String response) throws JsonSyntaxException {
        Gson gson = new Gson();
        // Gson returns null rather than an empty list when the response string is empty.
        List<DistributeBean> list = gson.fromJson(response, new TypeToken<List<DistributeBean>>() {
        }.getType());
        return list;
    }

    public void distributeScore(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null)
                mView.T("网络不可用");
            return;
        }

        mManager.distributeScore(map, new NetCallBack() {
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
                // Success shows msg only; the list is not reloaded here, and the response body t
                // is not read.
                if (mView != null) {
                    mView.T(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, String t) {
                failure(code, msg, t);
            }
        });
    }

}
