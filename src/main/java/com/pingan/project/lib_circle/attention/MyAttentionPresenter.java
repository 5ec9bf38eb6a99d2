/*
 * Runs the follow-list requests for the activity and turns replies into view updates. List loads
 * and searches share one callback shape: a loading indicator is shown in onBefore and hidden in
 * onUnify, and replies go to the base class's success and failure handling, which reads the data
 * through parseDataList. The toggle request instead asks the view to refresh the tapped row on
 * success and reports errors through checkError, leaving the list untouched.
 */
package com.pingan.project.lib_circle.attention;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.bean.AttentionBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class MyAttentionPresenter extends BaseRefreshPresenter<AttentionBean, IMyAttentionView> {

    /**
     * Built once per presenter with the HTTP-backed repository.
     */
    private MyAttentionManager mManager = new MyAttentionManager(new MyAttentionRepositoryImpl());

    public void getData() {
        LinkedHashMap<String, String> map = getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        return linkedHashMap;
    }


    public void getAttentionList(LinkedHashMap<String, String> map) {
        mManager.getAttentionList(map, new NetCallBack() {

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }


            @Override
            public void onSuccess(String data, String message) {
                success(data, message);
            }

            @Override
            public void onFailure(int code, String message, String response) {
                failure(code, message, response);
            }
        });

    }


    @Override
    protected List<AttentionBean> parseDataList(String data) throws JsonSyntaxException {
        // Reads the reply as a JSON array of AttentionBean; malformed JSON throws
        // JsonSyntaxException to the caller.
        return new Gson().fromJson(data, new TypeToken<List<AttentionBean>>() {
        }.getType());
    }

    public void searchList(LinkedHashMap<String, String> map) {
        mManager.searchList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String message) {
                // Search results pass through the same success handler as page loads, so they fill
                // the list the same way.
                success(data, message);
            }

            @Override
            public void onFailure(int code, String message, String response) {
                failure(code, message, response);
            }
        });
    }

    public void cancel(LinkedHashMap<String, String> map) {
        mManager.cancel(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String message) {
                // The view may have been detached while the request was in flight; skipping the
                // call then avoids a null dereference.
                if (mView != null) {
                    mView.refreshStatus();
                }
            }

            @Override
            public void onFailure(int code, String message, String response) {
                checkError(code, message);

            }
        });
    }
}
