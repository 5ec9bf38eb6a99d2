/*
 * Presenter for the homework detail screen, driving three requests through HomeworkDetailManager:
 * detail, comment list and comment delete. Each request first checks connectivity and shows a
 * message when offline. Each one wraps the call in the base loading indicator. The comment list
 * reuses the BaseRefreshPresenter success/failure flow, which parses items with parseDataList. The
 * detail and delete callbacks talk to the view directly and return early if it has been detached.
 */
package com.pingan.project.lib_homework.homework.detail;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.lib_homework.bean.HomeworkCommentBean;
import com.pingan.project.lib_homework.bean.HomeworkDetail;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeworkDetailPresenter extends BaseRefreshPresenter<HomeworkCommentBean, IHomeworkDetailView> {
    private HomeworkDetailManager mManager = new HomeworkDetailManager(new HomeworkDetailRepositoryImpl());

    public void getHomeworkDetail(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.getHomeworkDetail(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView == null) {
                    return;
                }
                Gson gson = new Gson();
                // The whole data string is parsed as a HomeworkDetail wrapper, and only its
                // homework part reaches the view. A null or empty data string would leave detail
                // null here.
                HomeworkDetail detail = gson.fromJson(data, new TypeToken<HomeworkDetail>() {
                }.getType());
                mView.showDetail(detail.getHomework());
            }

            @Override
            public void onFailure(int key, String msg, String data) {
                if (mView == null) {
                    return;
                }
                checkError(key, msg);
                // completeRefresh is called only when handlerError returns true; otherwise the
                // refresh state is left as it is.
                if (handlerError(key, msg)) {
                    mView.completeRefresh();
                }
            }
        });

    }


    public void getCommentList(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.getCommentList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView != null) {
                    // Runs before the base success handling, so the view marks the screen as
                    // changed even if parsing the list later fails.
                    mView.commmentSuccess();
                }
                // The base class turns data into items via parseDataList and updates the view's
                // list for the current page.
                success(msg, data);
            }

            @Override
            public void onFailure(int key, String msg, String data) {
                failure(key, msg, data);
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

            @Override
            public void onSuccess(String msg, String data) {
                if (mView == null) {
                    return;
                }
                mView.T("删除成功");
                // Shows the toast first, then lets the activity remove the row it saved as
                // pending.
                mView.deleteSuccess();
            }

            @Override
            public void onFailure(int key, String msg, String data) {
                if (mView == null) {
                    return;
                }
                checkError(key, msg);
                if (handlerError(key, msg)) {
                    mView.completeRefresh();
                }
            }
        });
    }

    @Override
    protected List<HomeworkCommentBean> parseDataList(String jsonData) throws JsonSyntaxException {
        return new Gson().fromJson(jsonData, new TypeToken<List<HomeworkCommentBean>>() {
        }.getType());
    }
}
