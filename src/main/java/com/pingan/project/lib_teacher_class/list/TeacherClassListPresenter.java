/*
 * Loads one page of teacher class items for a tag. getData builds request parameters from the tag
 * and the view's current page, then sends them through TeacherClassListManager to the remote
 * repository. It maps the callback's before, unify, success and failure steps onto the base
 * refresh presenter's loading and result handlers. parseDataList turns the returned data string
 * into beans with Gson.
 */
package com.pingan.project.lib_teacher_class.list;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;

import java.util.LinkedHashMap;
import java.util.List;

public class TeacherClassListPresenter extends BaseRefreshPresenter<TeacherClassListBean, ITeacherClassListView> {
    private TeacherClassListManager mManager;

    public TeacherClassListPresenter() {
        // The manager is wired to the remote repository implementation, so getData always goes
        // through getDataList and never uses the test sample.
        this.mManager = new TeacherClassListManager(new TeacherClassListRepositoryImpl());
    }

    public void getData(String tag) {
        // A LinkedHashMap keeps insertion order, so tag_id is placed before page.
        LinkedHashMap<String, String> map = getMap();
        map.put("tag_id", tag);
        // The page number comes from the attached view, so getData must only run while mView is
        // set.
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
            public void onSuccess(String message, String data) {
                success(message, data);
            }

            @Override
            public void onFailure(int code, String message, String data) {
                failure(code, message, data);
            }
        });
    }

    /**
     * Returns a new empty map on every call. A subclass can override it to add parameters before
     * tag_id and page are put in.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    @Override
    protected List<TeacherClassListBean> parseDataList(String dataString) throws JsonSyntaxException {
        // The TypeToken keeps the element type that erasure would otherwise lose. Malformed JSON
        // throws JsonSyntaxException to the caller.
        List<TeacherClassListBean> list = new Gson().fromJson(dataString, new TypeToken<List<TeacherClassListBean>>() {
        }.getType());
        return list;
    }
}
