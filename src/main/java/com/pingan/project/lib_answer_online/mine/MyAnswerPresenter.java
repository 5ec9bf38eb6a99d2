/*
 * Fetches the questions list page by page and turns the JSON reply into OnlineAnswerListBean
 * objects. The view supplies the page number, a manager wrapping the repository sends the request,
 * and each network callback is forwarded to the refresh base class's loading, success and failure
 * handling.
 */
package com.pingan.project.lib_answer_online.mine;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class MyAnswerPresenter extends BaseRefreshPresenter<OnlineAnswerListBean, IMyAnswerView> {

    private MyAnswerManager mManager;

    public MyAnswerPresenter() {
        // One manager and repository pair is built per presenter and reused for every page
        // request.
        mManager = new MyAnswerManager(new MyAnswerRepositoryImpl());
    }

    @Override
    protected List<OnlineAnswerListBean> parseDataList(String dataStr) throws JsonSyntaxException {
        // The anonymous TypeToken subclass keeps the generic List element type for Gson; malformed
        // JSON throws JsonSyntaxException to the caller.
        return new Gson().fromJson(dataStr, new TypeToken<List<OnlineAnswerListBean>>() {
        }.getType());
    }

    public void getData(String url) {
        LinkedHashMap<String, String> map = getMap();
        // The page number comes from the view at call time, so the view must track paging before
        // each request.
        map.put("page", String.valueOf(mView.getPage()));

        mManager.getDataList(url, map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();

            }

            @Override
            public void onSuccess(String successCode, String successMsg) {
                success(successCode, successMsg);
            }

            @Override
            public void onFailure(int failureType, String failureCode, String failureMsg) {
                failure(failureType, failureCode, failureMsg);
            }
        });
    }

    /**
     * 请求联网数据的Map
     */
    public LinkedHashMap<String, String> getMap() {
        // A new map is returned on every call, so parameters from an earlier request never carry
        // over.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return map;
    }

}
