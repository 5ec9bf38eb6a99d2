/*
 * Loads one page of online questions filtered by subject, stages, status and sort, showing loading
 * around the request. The raw reply goes to the inherited success and failure handling, and
 * parseDataList turns the data into beans with Gson.
 */
package com.pingan.project.lib_answer_online.list;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class OnlineAnswerListPresenter extends BaseRefreshPresenter<OnlineAnswerListBean,
        IOnlineAnswerListView> {
    private OnlineAnswerListManager mManager;

    public OnlineAnswerListPresenter() {
        super();
        mManager = new OnlineAnswerListManager(new OnlineAnswerListRepositoryImpl());
    }

    public void getData(String subject, String stages, String status, String sort) {
        LinkedHashMap<String, String> map = getMap();
        // Null filters are stored as null values; LinkedHashMap keeps the insertion order shown
        // here.
        map.put("subject", subject);
        map.put("stages", stages);
        map.put("status", status);
        map.put("sort", sort);
        // The page number comes from the view, which must be attached here because mView is not
        // checked; paging state lives on the view side.
        map.put("page", String.valueOf(mView.getPage()));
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
            public void onSuccess(String message, String data) {
                success(message, data);
            }

            @Override
            public void onFailure(int code, String throwable, String data) {
                failure(code, throwable, data);
            }
        });
    }

    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    @Override
    protected List<OnlineAnswerListBean> parseDataList(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(data, new TypeToken<List<OnlineAnswerListBean>>() {
        }.getType());
    }
}
