/*
 * Turns the screen's requests into parameter maps, sends them through SeriesDetailManager and
 * hands parsed results to ISeriesDetailView. The lesson list goes through the base refresh flow
 * via success, failure and parseDataList. Detail, grade, favorite and pay replies are parsed here
 * with Gson and delivered to matching view callbacks. Only grade and pay show a loading indicator
 * before sending, and every request hides it in onUnify.
 */
package com.pingan.project.lib_teacher_class.detail;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_teacher_class.bean.LessonListBean;
import com.pingan.project.lib_teacher_class.bean.ScoreBean;
import com.pingan.project.lib_teacher_class.bean.SeriesBean;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

public class SeriesDetailPresenter extends BaseRefreshPresenter<LessonListBean, ISeriesDetailView> {
    private SeriesDetailManager mManager;

    public SeriesDetailPresenter() {
        // The repository is fixed here, so every presenter uses the HTTP implementation.
        mManager = new SeriesDetailManager(new SeriesDetailRepositoryImpl());
    }

    public LinkedHashMap<String, String> getMap() {
        // A fresh map per request keeps one call's parameters out of the next.
        return new LinkedHashMap<>();
    }

    @Override
    protected List<LessonListBean> parseDataList(String json) throws JsonSyntaxException {
        // TypeToken keeps the element type so Gson builds LessonListBean objects rather than
        // untyped maps.
        Type type = new TypeToken<List<LessonListBean>>() {
        }.getType();
        List<LessonListBean> list = new Gson().fromJson(json, type);
        return list;
    }

    public void getData(String series_id) {
        LinkedHashMap<String, String> map = getMap();
        map.put("series_id", series_id);
        // The page comes from the view, so the base refresh logic controls paging.
        map.put("page", String.valueOf(mView.getPage()));
        mManager.getDataList(map, new NetCallBack() {
            @Override
            public void onBefore() {
            }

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
        });
    }

    public void getDetail(String series_id) {
        LinkedHashMap<String, String> map = getMap();
        map.put("series_id", series_id);
        mManager.getSeriesDetail(map, new NetCallBack() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                // The view can be gone when the reply arrives; the result is then dropped.
                if (mView == null) {
                    return;
                }
                // A reply that fails to parse is logged and leaves the screen as it was.
                try {
                    SeriesBean bean = new Gson().fromJson(data, SeriesBean.class);
                    mView.showDetail(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                // Detail failures go through handlerError, while grade, favorite and pay failures
                // use checkError.
                handlerError(code, msg);
            }
        });
    }

    public void grade(String series_id, float score) {
        LinkedHashMap<String, String> map = getMap();
        map.put("series_id", series_id);
        // The float is sent as text, e.g. 4.5 becomes "4.5" and 4 becomes "4.0".
        map.put("score", String.valueOf(score));
        mManager.grade(map, new NetCallBack() {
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
                if (mView == null) {
                    return;
                }
                // The server message is shown before the new score is applied.
                mView.T(msg);
                try {
                    ScoreBean bean = new Gson().fromJson(data, ScoreBean.class);
                    mView.gradeSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }
        });
    }

    public void store(String series_id) {

        LinkedHashMap<String, String> map = getMap();
        map.put("series_id", series_id);
        mManager.storeOrUnstore(map, new NetCallBack() {
            @Override
            public void onBefore() {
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
                mView.T(msg);
                // No data is read from the reply; the view flips its own favorite state.
                mView.storeSuccess();
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }
        });
    }

    public void pay(String series_id) {
        LinkedHashMap<String, String> map = getMap();
        map.put("series_id", series_id);
        // Paying uses the join request; on success the view marks the series as bought locally.
        mManager.join(map, new NetCallBack() {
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
                if (mView == null) {
                    return;
                }
                mView.T(msg);
                mView.paySuccess();
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }
        });
    }
}
