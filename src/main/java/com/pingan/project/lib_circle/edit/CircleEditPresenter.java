/*
 * Drives the post-editing screen. Each request first checks connectivity, then goes through a
 * CircleEditManager built over the remote repository, and each NetCallBack outcome becomes a call
 * on the attached view. mView can be null when no view is attached, so every callback checks it
 * before use. publishResult is sent after a publish succeeds or fails, and also after an
 * upload-token fetch fails or finds the device offline. The view can use it as the single signal
 * that an attempt has ended.
 */
package com.pingan.project.lib_circle.edit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.edit.topic.TopicBean;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class CircleEditPresenter extends BasePresenter<ICircleEditView> {

    private CircleEditManager mManager;

    public CircleEditPresenter() {
        mManager = new CircleEditManager(new CircleEditRepositoryImpl());
    }

    public void getData() {
        getMap();
    }

    /**
     * Returns a new empty ordered map on every call, so requests that send no parameters never
     * share or mutate one map.
     */
    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        return map;
    }

    /**
     * 发布动态
     */
    public void publish(LinkedHashMap<String, String> map) {
        // When offline, the message goes to the view and the manager is never called; unlike
        // getQiNiuToken, this branch does not call publishResult.
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }

        // onBefore and onUnify are empty here, so publishing shows no loading indicator.
        mManager.publish(map, new NetCallBack() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String message, String data) {
                if (mView != null) {
                    mView.T(message);
                    mView.success();
                    mView.publishResult();
                }
            }

            @Override
            public void onFailure(int code, String message, String data) {
                // checkError runs even when no view is attached; publishResult still follows so
                // the view learns the attempt ended.
                checkError(code, message);
                if (mView != null) {
                    mView.publishResult();
                }
            }

            @Override
            public void onUnify() {

            }
        });
    }

    /**
     * 获取话题标签列表
     */
    public void getTagList() {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }

        mManager.getTagList(getMap(), new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                if (mView != null) {
                    Gson gson = new Gson();
                    // The data string is read as a JSON array of TopicBean; the TypeToken keeps
                    // the element type that erasure would otherwise lose.
                    List<TopicBean> list = gson.fromJson(data, new TypeToken<List<TopicBean>>() {}.getType());
                    mView.refreshTv(list);
                }
            }

            @Override
            public void onFailure(int code, String message, String data) {
                checkError(code, message);
            }

            @Override
            public void onUnify() {
                // Pairs with showLoading in onBefore.
                hideLoading();
            }
        });
    }

    /**
     * 获取七牛云token
     */
    public void getQiNiuToken() {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
                // Offline here also ends the attempt with publishResult, matching onFailure below.
                mView.publishResult();
            }
            return;
        }

        mManager.getQiNiuToken(getMap(), new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                if (mView != null) {
                    // The raw data string is handed to the view as the upload token.
                    mView.UploadImg(data);
                }
            }

            @Override
            public void onFailure(int code, String message, String data) {
                if (mView != null) {
                    // Here checkError runs only while a view is attached, unlike the tag-list
                    // failure path.
                    checkError(code, message);
                    mView.publishResult();
                }
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }
}
