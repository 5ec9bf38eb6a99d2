/*
 * Backs the topic screen with three requests through TopicManager: the topic's post list, a like
 * toggle and a comment delete. Each request first checks connectivity; when offline it shows a
 * message on the view, if one is attached, and returns without calling the manager. Otherwise a
 * NetCallBack shows loading in onBefore and hides it in onUnify. The list goes through the base
 * refresh presenter's success and failure handlers, and parseDataList maps the JSON to CircleItem
 * objects. The toggle and delete call operSuccess or deleteSuccess on the view, which then edits
 * the item it last selected.
 */
package com.pingan.project.lib_circle.topic;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.list.bean.CircleItem;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class TopicPresenter extends BaseRefreshPresenter<CircleItem, ITopicView> {

    private TopicManager mManager = new TopicManager(new TopicRepositoryImpl());


    public void getData() {
        getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        return map;
    }

    /**
     * 获取话题列表
     */
    public void getTopicList(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.getTopicList(map, new NetCallBack() {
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


    public void addOrCancelFavort(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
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

            // The response body is ignored; the view applies the like change from its own item
            // state.
            @Override
            public void onSuccess(String requestCode, String result) {
                if (mView != null)
                    mView.operSuccess();
            }

            @Override
            public void onFailure(int errorCode, String requestCode, String result) {
                checkError(errorCode, requestCode);

            }
        });
    }

    public void deleteComment(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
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

            // Success only notifies the view, which removes the comment it recorded. On failure
            // checkError runs and the view's list is left untouched.
            @Override
            public void onSuccess(String requestCode, String result) {
                if (mView != null)
                    mView.deleteSuccess();
            }

            @Override
            public void onFailure(int errorCode, String requestCode, String result) {
                checkError(errorCode, requestCode);

            }
        });
    }


    /**
     * Gson parse of the response array into CircleItem objects, with no post-processing.
     */
    @Override
    protected List<CircleItem> parseDataList(String result) throws JsonSyntaxException {
        Gson gson = new Gson();
        List<CircleItem> list = gson.fromJson(result, new TypeToken<List<CircleItem>>() {
        }.getType());
        return list;
    }
}
