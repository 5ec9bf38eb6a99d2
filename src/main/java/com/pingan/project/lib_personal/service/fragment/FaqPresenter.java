/*
 * Fetches FAQ pages through FaqManager and turns the JSON reply into FaqBean lists, passing
 * loading, success and failure events to the base refresh presenter.
 */
package com.pingan.project.lib_personal.service.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * @explain： 客户中心-问答
 */
public class FaqPresenter extends BaseRefreshPresenter<FaqBean, IFaqView> {

    private FaqManager mManager = new FaqManager(new FaqRepositoryImpl());

    public void getFaq(LinkedHashMap<String, String> map) {
        // Offline calls stop here with a toast and never reach the callback, so no loading
        // indicator is shown.
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.getFaq(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String result, String message) {
                success(result, message);
            }

            @Override
            public void onFailure(int code, String message, String result) {
                failure(code, message, result);
            }
        });
    }

    @Override
    protected List<FaqBean> parseDataList(String result) throws JsonSyntaxException {
        // Expects a JSON array of FaqBean objects; malformed JSON throws JsonSyntaxException to
        // the caller, and Gson returns null for an empty string.
        return new Gson().fromJson(result, new TypeToken<List<FaqBean>>() {
        }.getType());
    }
}
