/*
 * Backs a user's circle page with three requests: profile info, that user's post list, and
 * following the user. Each public request method first checks connectivity; when offline it shows
 * a message on the view and returns. Otherwise it sends the caller's parameter map through
 * MyCircleManager, and a NetCallBack shows loading in onBefore and hides it in onUnify. Profile
 * and follow results go straight to the view. The post list goes to the base refresh presenter's
 * success and failure handlers, and parseDataList turns a list response into MyCircleBean objects
 * with a display date filled in. mView may be null, so every view call here is guarded.
 */
package com.pingan.project.lib_circle.mycircle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.bean.MyCircleBean;
import com.pingan.project.lib_circle.bean.MyUserBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class MyCirclePresenter extends BaseRefreshPresenter<MyCircleBean, IMyCircleView> {

    /**
     * Manager built on the HTTP-backed repository; all three requests in this class go through it.
     */
    private MyCircleManager mManager = new MyCircleManager(new MyCircleRepositoryImpl());

    public void getData() {
        getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        return map;
    }

    /**
     * 获取用户信息
     */
    public void getPersonInfo(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // On success the result string is parsed with Gson as one MyUserBean and passed to
        // refreshUserInfo. Failures go to the base class's checkError with the error and request
        // codes, not to the list failure path.
        mManager.getPersonInfo(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String requestCode, String result) {
                Gson gson = new Gson();
                MyUserBean userBean = gson.fromJson(result, new TypeToken<MyUserBean>() {
                }.getType());

                if (mView != null) {
                    mView.refreshUserInfo(userBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String requestCode, String result) {
                checkError(errorCode, requestCode);
            }
        });
    }


    public void getList(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // This callback does not touch the view itself: the raw result and any error are handed to
        // the base presenter's success and failure handlers.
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
            public void onSuccess(String requestCode, String result) {

                success(requestCode, result);
            }

            @Override
            public void onFailure(int errorCode, String requestCode, String result) {
                failure(errorCode, requestCode, result);
            }
        });
    }

    public void toAttention(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // A successful follow only signals refreshAttention; the response body is not read.
        mManager.toAttention(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String requestCode, String result) {
                if (mView != null) {
                    mView.refreshAttention();
                }
            }

            @Override
            public void onFailure(int errorCode, String requestCode, String result) {
                checkError(errorCode, requestCode);
            }
        });
    }


    @Override
    protected List<MyCircleBean> parseDataList(String result) throws JsonSyntaxException {

        Gson gson = new Gson();
        List<MyCircleBean> list = gson.fromJson(result, new TypeToken<List<MyCircleBean>>() {
        }.getType());

        // Works on the Gson-built list in place and returns that same instance, so every item
        // leaves this method with its dateStr already set from create_time.
        for (int i = 0; i < list.size(); i++) {
            //设置缓存show text
            list.get(i).setDateStr(DateUtils.getDateFormatText(list.get(i).getCreate_time()));
        }
        return list;
    }
}
