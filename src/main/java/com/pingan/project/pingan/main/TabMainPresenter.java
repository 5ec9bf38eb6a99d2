/*
 * Loads the main tab's banner, notice board, welfare activity, hot activity list and tip counts,
 * and hands them to the attached ITabMainView. Each public method builds a fresh parameter map,
 * sends it through TabMainManager, and handles the asynchronous reply in an anonymous NetCallBack.
 * Replies are dropped when mView is null. On success, the JSON data string is parsed with Gson
 * into beans. On failure, handlerError or checkError from BasePresenter decides whether the view
 * hears of it. The five requests are independent and may be called in any order.
 */
package com.pingan.project.pingan.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.bean.HotActListBean;
import com.pingan.project.pingan.bean.MainBannerBean;
import com.pingan.project.pingan.bean.MainTipsBean;
import com.pingan.project.pingan.bean.NoticeBoardBean;
import com.pingan.project.pingan.bean.WelfareActInfoBean;

import java.util.LinkedHashMap;
import java.util.List;

public class TabMainPresenter extends BasePresenter<ITabMainView> {

    /**
     * Built in the constructor over TabMainRepositoryImpl, so every request goes through HttpUtil.
     */
    private TabMainManager mManager;

    public TabMainPresenter() {
        mManager = new TabMainManager(new TabMainRepositoryImpl());
    }

    /**
     * Returns a new map on each call, so concurrent requests never share or overwrite each other's
     * parameters.
     */
    public LinkedHashMap<String, String> getMap(){
        return new LinkedHashMap<>();
    }

    /**
     * 根据  scl_id获取banner图
     *
     * @param id
     */
    public void getBanner(String id) {
        final LinkedHashMap<String, String> map = getMap();
        map.put("scl_id", id);
        mManager.getTopBanner(map, new NetCallBack() {
            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) {
                    return;
                }
                mView.completeRefresh();
                // A TypeToken is needed because the list's element type is erased at runtime. If
                // parsing throws, the stack trace is printed and showBanner is not called, but the
                // refresh has already been completed.
                try {
                    List<MainBannerBean> bad = new Gson().fromJson(data, new TypeToken<List<MainBannerBean>>() {
                    }.getType());
                    ((ITabMainView) mView).showBanner(bad);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailure(int code, String error, String stack) {
                // Unlike the other requests, handlerError runs before the null check and
                // completeRefresh. When it returns false, the refresh is left uncompleted.
                if (!handlerError(code, error)) {
                    return;
                }
                if (mView == null) {
                    return;
                }
                mView.completeRefresh();
                mView.T(error);
            }

            @Override
            public void onUnify() {

            }
        });
    }

    /**
     * 获取  公告栏
     *
     * @param id
     */
    public void getNoticeBoard(String id) {
        LinkedHashMap<String, String> map = getMap();
        map.put("scl_id", id);
        // Only page 1 of the notice board is requested.
        map.put("page", "1");
        mManager.getNoticeBoard(map, new NetCallBack() {
            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) {
                    return;
                }
                mView.completeRefresh();
                try {
                    List<NoticeBoardBean> bad = new Gson().fromJson(data, new TypeToken<List<NoticeBoardBean>>() {}.getType());
                    ((ITabMainView) mView).showNoticeBoard(bad);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailure(int code, String error, String stack) {
                if (mView == null) {
                    return;
                }
                // Refresh completes before handlerError, so it ends even when handlerError returns
                // false and no message is passed to mView.T.
                mView.completeRefresh();
                if (!handlerError(code, error)) {
                    return;
                }
                mView.T(error);
            }

            @Override
            public void onUnify() {

            }
        });
    }

    /**
     * 获取  热门活动列表
     *
     */
    public void getHotActList() {
        LinkedHashMap<String, String> map = getMap();
        mManager.getHotActList(map, new NetCallBack() {
            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) {
                    return;
                }
                mView.completeRefresh();
                try {
                    List<HotActListBean> bad = new Gson().fromJson(data, new TypeToken<List<HotActListBean>>() {}.getType());
                    ((ITabMainView) mView).showHotActList(bad);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailure(int code, String error, String stack) {
                if (mView == null) {
                    return;
                }
                mView.completeRefresh();
                if (!handlerError(code, error)) {
                    return;
                }
                // This is the only request whose failure goes to showErrorView instead of mView.T.
                mView.showErrorView(error);
            }

            @Override
            public void onUnify() {

            }
        });
    }

    /**
     * 获取  福利活动信息
     *
     */
    public void getWelfareActInfo() {
        LinkedHashMap<String, String> map = getMap();
        mManager.getWelfareActInfo(map, new NetCallBack() {
            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) {
                    return;
                }
                mView.completeRefresh();
                try {
                    // A plain class literal suffices because WelfareActInfoBean is not a generic
                    // type.
                    WelfareActInfoBean bean = new Gson().fromJson(data, WelfareActInfoBean.class);
                    ((ITabMainView) mView).showWelfareActInfo(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailure(int code, String error, String stack) {
                if (mView == null) {
                    return;
                }
                mView.completeRefresh();
                if (!handlerError(code, error)) {
                    return;
                }
                mView.T(error);
            }

            @Override
            public void onUnify() {

            }
        });
    }

    /**
     *   获取小红点提示
     */
    public void getTips() {
        LinkedHashMap<String, String> map = getMap();
        mManager.getTips(map, new NetCallBack() {
            @Override
            public void onSuccess(String code, String data) {
                if (mView == null) {
                    return;
                }
                // This request skips completeRefresh, and parsing is not inside a try, so a
                // malformed data string throws out of onSuccess.
                MainTipsBean mainTipsBean = new Gson().fromJson(data, new TypeToken<MainTipsBean>() {}.getType());
                 if(mView!= null) {
                     mView.saveTipsNum(mainTipsBean);
                 }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailure(int code, String error, String stack) {
                // Failure handling is left entirely to checkError, and the view gets no call here.
                checkError(code, error);
            }

            @Override
            public void onUnify() {

            }
        });
    }


}
