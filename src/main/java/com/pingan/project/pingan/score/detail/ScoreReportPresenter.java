/*
 * Fetches a student's report card for one exam and decides which state the view shows. With no
 * network it calls mView.T with a message and sends nothing. Otherwise the request goes through
 * ScoreDetailManager, and the response is parsed as a single ScoreReportBean rather than a list.
 */
package com.pingan.project.pingan.score.detail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.pingan.bean.ScoreReportBean;

import java.util.LinkedHashMap;

public class ScoreReportPresenter extends BasePresenter<IScoreReportView> {


    private ScoreDetailManager mManager;

    public ScoreReportPresenter() {
        mManager = new ScoreDetailManager(new ScoreDetailRepositoryImpl());
    }


    public void getData() {
        getMap();

    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> rerMap = new LinkedHashMap<>();

        return rerMap;
    }

    public void getList(LinkedHashMap<String, String> map) {
        // When offline the method returns early, so onBefore, onUnify and the loading indicator
        // never run.
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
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
                if (mView != null) {
                    try {
                        ScoreReportBean bean = new Gson().fromJson(json, new TypeToken<ScoreReportBean>() {
                        }.getType());
                        // A null bean or an empty report_card goes to showEmpty with the server's
                        // msg. A null report_card throws inside the try and ends in
                        // showErrorView("数据解析异常").
                        if (bean != null && bean.getReport_card().size() != 0) {
                            mView.showData(bean);
                        } else {
                            mView.showEmpty(msg);
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from the view calls is printed and then
                        // reported as a parse error.
                        e.printStackTrace();
                        mView.showErrorView("数据解析异常");
                    }
                }
            }

            @Override
            public void onFailure(int state, String msg, String detail) {
                // The error message reaches the view only when the base class's handlerError
                // returns true for this state.
                if (handlerError(state, msg)) {
                    mView.showErrorView(msg);
                }
            }
        });
    }

}
