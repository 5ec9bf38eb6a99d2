/*
 * Runs the homework list and look-confirm requests for IHomeworkView through HomeworkManager. List
 * responses go to the base class's success and failure handling, which relies on parseDataList to
 * turn the JSON payload into HomeworkBean objects. Confirm responses only call the view's
 * confirmSuccess, or pass failures to checkError. Each request shows loading in onBefore and hides
 * it in onUnify.
 */
package com.pingan.project.lib_homework.homework.list;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.lib_homework.bean.HomeworkBean;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeworkPresenter extends BaseRefreshPresenter<HomeworkBean, IHomeworkView> {
    private HomeworkManager mManager = new HomeworkManager(new HomeworkRepositoryImpl());

    @Override
    protected List<HomeworkBean> parseDataList(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the generic List<HomeworkBean> type that erasure
        // would drop, so Gson builds HomeworkBean elements. Malformed JSON throws
        // JsonSyntaxException to the caller.
        Type lsTuData = new TypeToken<List<HomeworkBean>>() {
        }.getType();

        return gson.fromJson(data, lsTuData);
    }

    public void getHomeworkList(LinkedHashMap<String, String> params) {
        mManager.getList(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String msg) {
                // Result handling is skipped once the view is detached. Failures go to failure
                // without that check.
                if (mView != null) {
                    success(data, msg);
                }
            }

            @Override
            public void onFailure(int code, String error, String msg) {
                failure(code, error, msg);
            }
        });
    }

    public void confirm(LinkedHashMap<String, String> params) {
        // Without a connection, the network-unavailable text is shown through the view and the
        // method returns before any request, so no callback, including confirmSuccess, ever runs.
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.confirmHomework(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String msg) {
                if (mView != null) {
                    mView.confirmSuccess();
                }
            }

            @Override
            public void onFailure(int code, String error, String msg) {
                checkError(code, error);
            }
        });
    }
}
