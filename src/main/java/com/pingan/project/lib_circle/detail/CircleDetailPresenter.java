/*
 * Drives the post detail screen: each public request method first checks connectivity, and when
 * offline it shows a "network unavailable" toast and sends nothing. Otherwise it passes the
 * caller's parameter map to mManager with a callback. The callback shows loading in onBefore,
 * hides it in onUnify, and sends the outcome to a view method. Detail JSON is parsed here into a
 * DetailBean. Comment list responses go to the inherited success and failure handlers, and
 * parseDataList supplies the item parsing. Each view call is guarded by a null check on mView.
 */
package com.pingan.project.lib_circle.detail;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.bean.DetailBean;
import com.pingan.project.lib_circle.list.bean.CommentItem;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class CircleDetailPresenter extends BaseRefreshPresenter<CommentItem, ICircleDetailView> {
    /**
     * Built once with the concrete repository, so every request from this presenter goes through
     * the same manager.
     */
    private CircleDetailManager mManager = new CircleDetailManager(new CircleDetailRepositoryImpl());

    public void getData() {
        getMap();
    }

    /**
     * Returns a new, empty insertion-ordered map on each call.
     */
    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return map;
    }

    /**
     * 获取详情
     */
    public void getDetail(LinkedHashMap<String, String> map) {
        // Offline case: only the toast is shown. No loading state is entered and no callback runs.
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // onBefore and onUnify bracket the request with showLoading and hideLoading whatever the
        // outcome.
        mManager.getDetail(map, new NetCallBack() {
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
                if (mView != null) {
                    Gson gson = new Gson();
                    // Gson needs the TypeToken's captured type here. Malformed JSON makes fromJson
                    // throw JsonSyntaxException, and nothing in this callback catches it.
                    DetailBean item = gson.fromJson(data, new TypeToken<DetailBean>() {
                    }.getType());
                    mView.setDetail(item);
                }
            }

            @Override
            public void onFailure(int status, String error, String data) {
                // Only the status and error text reach checkError; the failure payload is dropped.
                checkError(status, error);
            }
        });
    }


    /**
     * 评论列表
     */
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
            public void onSuccess(String message, String data) {
                // The raw message and data go to the inherited list handling instead of being
                // parsed in this callback.
                success(message, data);
            }

            @Override
            public void onFailure(int status, String error, String data) {
                failure(status, error, data);
            }
        });
    }

    /**
     * 点赞或者取消赞
     */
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

            @Override
            public void onSuccess(String message, String data) {
                if (mView != null) {
                    // The server message is shown first, then the view is told the like state
                    // changed.
                    mView.T(message);
                    mView.operSuccess();
                }
            }

            @Override
            public void onFailure(int status, String error, String data) {
                checkError(status, error);
            }
        });
    }

    @Override
    protected List<CommentItem> parseDataList(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<CommentItem> type, which erasure
        // would otherwise lose. For example, "[{...},{...}]" becomes a two-element list.
        return gson.fromJson(data, new TypeToken<List<CommentItem>>() {
        }.getType());
    }

    /**
     * 新增评论
     */
    public void addComment(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.addComment(map, new NetCallBack() {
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
                if (mView != null) {
                    mView.T(message);
                    // The new comment's data string goes to the view unparsed.
                    mView.commentSuccess(data);
                }
            }

            @Override
            public void onFailure(int status, String error, String data) {
                checkError(status, error);
            }
        });
    }

    /**
     * 删除评论
     */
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
            public void onSuccess(String message, String data) {
                if (mView != null) {
                    mView.T(message);
                    mView.deleteSuccess();
                }
            }

            @Override
            public void onFailure(int status, String error, String data) {
                checkError(status, error);
            }
        });
    }

    /**
     * 删除帖子
     */
    public void toDelete(LinkedHashMap<String, String> map) {
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // Deletes the whole post, not a single comment. On success the view's deleteFinish is
        // called.
        mManager.toDelete(map, new NetCallBack() {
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
                if (mView != null) {
                    mView.T(message);
                    mView.deleteFinish();
                }
            }

            @Override
            public void onFailure(int status, String error, String data) {
                checkError(status, error);
            }
        });
    }

}
