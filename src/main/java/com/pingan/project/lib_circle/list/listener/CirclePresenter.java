/*
 * Sends circle-list, like/unlike and delete requests through a CircleManager and routes each
 * result to an ICircleView. Every request method first checks connectivity and returns early with
 * a message to the view when offline. Otherwise it passes its parameter map to the manager with a
 * callback that shows loading in onBefore and hides it in onUnify. List results go to the
 * inherited success and failure handling, and parseDataList supplies the JSON-to-CircleItem
 * conversion the base class declares.
 */
package com.pingan.project.lib_circle.list.listener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.list.bean.CircleItem;
import com.pingan.project.lib_circle.list.fragment.CircleManager;
import com.pingan.project.lib_circle.list.fragment.CircleRepositoryImpl;
import com.pingan.project.lib_circle.list.fragment.ICircleView;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class CirclePresenter extends BaseRefreshPresenter<CircleItem, ICircleView> {

    /**
     * Created once in the constructor with a CircleRepositoryImpl and shared by all four request
     * methods.
     */
    private CircleManager mManager;

    public CirclePresenter() {
        mManager = new CircleManager(new CircleRepositoryImpl());
    }

    public void getData() {
        getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    public void getCircleList(LinkedHashMap<String, String> map) {
        // Offline calls never reach the manager, so no loading indicator is shown and no callback
        // runs.
        if (!NetworkUtils.isConnected()) {
            // The view can be absent, so every use of mView is guarded and the message is dropped
            // when it is null.
            if (mView != null)
                mView.T("网络不可用");
            return;
        }
        mManager.getCircleList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String head) {
                // The raw data and head go unchanged to the base class, which handles the list
                // result.
                success(data,head);
            }

            @Override
            public void onFailure(int code, String message, String head) {
                failure(code, message,head);

            }
        });
    }

    @Override
    protected List<CircleItem> parseDataList(String data) throws JsonSyntaxException {
       // The anonymous TypeToken subclass keeps the List<CircleItem> element type that erasure
       // would lose, and Gson throws JsonSyntaxException on malformed JSON.
       return new Gson().fromJson(data, new TypeToken<List<CircleItem>>() {
        }.getType());

    }

    public void addOrCancelFavort(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null)
                mView.T("网络不可用");
            return;
        }
        mManager.addOrCancelFavort(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String head) {
                // Success carries no data back, and the view is only told that the like or unlike
                // finished.
                if (mView != null)
                    mView.operSuccess();
            }

            @Override
            public void onFailure(int code, String message, String head) {
              // Unlike delete, which passes the server message straight to the view, this failure
              // goes through the shared checkError handling.
              checkError(code,message);
            }
        });
    }

    public void delete(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null)
                mView.T("网络不可用");
            return;
        }
        mManager.delete(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String head) {
                // The same deleteSuccess callback serves deleteComment, so the view cannot tell
                // which kind of delete finished.
                if (mView != null)
                    mView.deleteSuccess();
            }

            @Override
            public void onFailure(int code, String message, String head) {
                if (mView != null)
                    mView.T(message);
            }
        });
    }

    public void deleteComment(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null)
                mView.T("网络不可用");
            return;
        }
        mManager.deleteComment(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String head) {
                if (mView != null)
                    mView.deleteSuccess();
            }

            @Override
            public void onFailure(int code, String message, String head) {
                // Comment deletion failures use checkError, like addOrCancelFavort.
                checkError(code,message);
            }
        });
    }
}
