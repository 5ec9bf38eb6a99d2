/*
 * Loads one page of study records and passes the raw response to the base refresh presenter.
 * getData puts the view's current page into a fresh request map, sends it through the manager and
 * maps each callback stage onto the base loading, success and failure handlers. parseDataList
 * turns the returned JSON into StudyBean objects.
 */
package com.pingan.project.lib_teacher_class.mystudy;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_teacher_class.bean.StudyBean;

import java.util.LinkedHashMap;
import java.util.List;

public class MyStudyPresenter extends BaseRefreshPresenter<StudyBean, IMyStudyView> {

    private MyStudyManager mManager;

    public MyStudyPresenter() {
        mManager = new MyStudyManager(new MyStudyRepositoryImpl());
    }

    public void getData() {
        LinkedHashMap<String, String> map = getMap();
        // Reads the page from mView, so the view must be attached before getData is called. For
        // page 1, the map sends "page" as "1".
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
            public void onSuccess(String data, String msg) {
                success(data, msg);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                failure(code, msg, data);
            }
        });
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return map;
    }

    @Override
    protected List<StudyBean> parseDataList(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the List element type, so Gson creates StudyBean objects
        // instead of untyped maps.
        List<StudyBean> list = gson.fromJson(data, new TypeToken<List<StudyBean>>() {
        }.getType());
        return list;
    }

}
