/*
 * Presenter for a content-detail page. It builds request parameters, sends them through
 * TextDetailManager, and turns responses into ITextDetailView calls. Comment-list paging relies on
 * BaseRefreshPresenter: getData sends page and page size from the view, and hands results to the
 * base success and failure handling, which uses parseDataList to turn the JSON into beans. The
 * detail, comment, delete, like, favour and share requests each use their own callback. Most of
 * these return early when mView is gone by the time the response arrives, and send errors through
 * checkError. The like and favour buttons are disabled while their request is in flight.
 */
package com.pingan.project.libparentschool.detail;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;
import com.pingan.project.libparentschool.bean.TextDetailBean;

import java.util.LinkedHashMap;
import java.util.List;

public class TextDetailPresenter extends BaseRefreshPresenter<TextDetailBean,
        ITextDetailView> {

    private TextDetailManager mManager;

    /**
     * Always wires the manager to the HTTP-backed repository, so every request here goes through
     * HttpUtil.
     */
    public TextDetailPresenter() {
        mManager = new TextDetailManager(new TextDetailRepositoryImpl());
    }

    /**
     * Returns a fresh map on every call, so parameters from one request never carry into another.
     * Insertion order follows the order of the put calls.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    /**
     * Gson needs the TypeToken to keep the generic element type. Without it the list items would
     * not become TextDetailBean. Malformed JSON surfaces as JsonSyntaxException to the caller.
     */
    @Override
    protected List<TextDetailBean> parseDataList(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(data, new TypeToken<List<TextDetailBean>>() {
        }.getType());
    }

    /**
     * Paging values are read from the view at request time. Unlike the other requests, no loading
     * indicator is shown before the request, but onUnify still hides one.
     */
    public void getData(String url, String aid) {
        LinkedHashMap<String, String> map = getMap();
        map.put("aid", aid);
        map.put("page", String.valueOf(mView.getPage()));
        map.put("psize", String.valueOf(mView.getPageSize()));
        mManager.getCommentList(url, map, new NetCallBack() {
            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                success(msg, data);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                failure(code, msg, data);
            }

            @Override
            public void onBefore() {
            }
        });
    }

    /**
     * A response that Gson cannot turn into a ParentLearnListBean is only printed, and showDetail
     * is not called for it.
     */
    public void getDetail(String aid) {
        LinkedHashMap<String, String> map = getMap();
        map.put("aid", aid);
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
            public void onSuccess(String msg, String data) {
                if (null == mView) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    ParentLearnListBean bean = gson.fromJson(data, ParentLearnListBean.class);
                    mView.showDetail(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (null == mView) {
                    return;
                }
                checkError(code, msg);
            }
        });
    }

    /**
     * Sends aid, comment and pid in that order. On success the view shows the server message and
     * is told through commentSuccess. This request uses the showLoading(1) variant rather than the
     * plain showLoading.
     */
    public void saveComment(String url, String aid, String pid, String comment) {
        LinkedHashMap<String, String> map = getMap();
        map.put("aid", aid);
        map.put("comment", comment);
        map.put("pid", pid);

        mManager.saveComment(url, map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (null == mView) {
                    return;
                }
                mView.T(msg);
                mView.commentSuccess();
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (null == mView) {
                    return;
                }
                checkError(code, msg);
            }
        });
    }

    /**
     * The like control is turned off before the request and turned back on in both the success
     * path and the failure path, which stops repeated taps while a request is pending.
     */
    public void likeOrLike(String url, String aid) {
        LinkedHashMap<String, String> map = getMap();
        map.put("aid", aid);
        mView.likeEnable(false);
        mManager.likeOrUnlike(url, map, new NetCallBack() {
            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (null == mView) {
                    return;
                }
                mView.likeEnable(true);
                mView.T(msg);
                mView.likeSuccess();
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (null == mView) {
                    return;
                }
                mView.likeEnable(true);
                checkError(code, msg);
            }

            @Override
            public void onBefore() {
            }
        });

    }

    /**
     * Works like the like toggle, but the endpoint is fixed by the repository, so no URL is taken
     * here.
     */
    public void favorOrUnfavor(String aid) {
        LinkedHashMap<String, String> map = getMap();
        map.put("aid", aid);
        mView.favorEnable(false);
        mManager.favorOrUnfavor(map, new NetCallBack() {
            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (null == mView) {
                    return;
                }
                mView.favorEnable(true);
                mView.T(msg);
                mView.favorSuccess();
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (null == mView) {
                    return;
                }
                mView.favorEnable(true);
                checkError(code, msg);
            }

            @Override
            public void onBefore() {
            }
        });
    }

    /**
     * The comment id and list position are passed back unchanged to deleteSuccess, so the view can
     * remove the matching row after the server confirms.
     */
    public void deleteComment(String url, String aid, String id, int position) {
        LinkedHashMap<String, String> map = getMap();
        map.put("aid", aid);
        map.put("id", id);
        mManager.deleteComment(url, map, new NetCallBack() {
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
                if (null == mView) {
                    return;
                }
                mView.T(msg);
                mView.deleteSuccess(id, position);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (null == mView) {
                    return;
                }
                checkError(code, msg);
            }
        });
    }

    /**
     * On success only the server message is shown. The view gets no other callback.
     */
    public void saveShare(String url, String aid) {
        LinkedHashMap<String, String> map = getMap();
        map.put("aid", aid);
        mManager.saveShare(url, map, new NetCallBack() {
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
                if (null == mView) {
                    return;
                }
                mView.T(msg);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (null == mView) {
                    return;
                }
                checkError(code, msg);
            }
        });
    }
}
