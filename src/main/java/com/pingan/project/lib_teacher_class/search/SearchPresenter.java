/*
 * Builds the search request and turns the reply into a list of TeacherClassListBean. getData puts
 * the keyword and the view's current page into a fresh ordered map and sends it through a
 * SearchManager backed by SearchRepositoryImpl. It routes the callback stages to the base class's
 * showLoading, hideLoading, success and failure. parseDataList is the Gson step that turns the
 * data string into items.
 */
package com.pingan.project.lib_teacher_class.search;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_teacher_class.ISearchView;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

import java.util.LinkedHashMap;
import java.util.List;

public class SearchPresenter extends BaseRefreshPresenter<TeacherClassListBean, ISearchView> {
    private SearchManager mManager;

    public SearchPresenter() {
        mManager = new SearchManager(new SearchRepositoryImpl());
    }

    public void getData(String searchKey) {
        LinkedHashMap<String, String> params = getMap();
        params.put("search_key", searchKey);
        // The page is read from mView when the request is built, so a view must be attached before
        // getData is called.
        params.put("page", String.valueOf(mView.getPage()));
        mManager.getDataList(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String name, String data) {
                success(name, data);
            }

            @Override
            public void onFailure(int code, String name, String message) {
                failure(code, name, message);
            }
        });
    }

    @Override
    protected List<TeacherClassListBean> parseDataList(String data) throws JsonSyntaxException {
        return new Gson().fromJson(data, new TypeToken<List<TeacherClassListBean>>() {
        }.getType());
    }

    /**
     * Returns a new empty map on each call, so parameters from one request never carry into the
     * next.
     */
    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return map;
    }
}
