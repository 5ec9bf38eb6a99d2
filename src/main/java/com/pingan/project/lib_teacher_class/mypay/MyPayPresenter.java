/*
 * Loads one page of purchase records. getData puts the view's current page into a parameter map
 * and sends it through MyPayManager to the remote repository. It maps the callback's before,
 * unify, success and failure steps onto the base refresh presenter's loading and result handlers.
 * parseDataList turns the data string into PayBean objects with Gson.
 */
package com.pingan.project.lib_teacher_class.mypay;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_teacher_class.bean.PayBean;

import java.util.LinkedHashMap;
import java.util.List;

public class MyPayPresenter extends BaseRefreshPresenter<PayBean, IMyPayView> {
    private MyPayManager mManager;

    public MyPayPresenter() {
        this.mManager = new MyPayManager(new MyPayRepositoryImpl());
    }

    public void getData() {
        LinkedHashMap<String, String> map = getMap();
        // Only the page is sent. Its number comes from the attached view, so mView must be set
        // when getData runs.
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
     * Returns a new empty map for each request. Overriding it lets a subclass add parameters ahead
     * of page.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    @Override
    protected List<PayBean> parseDataList(String dataString) throws JsonSyntaxException {
        // The TypeToken carries the List of PayBean element type past erasure. Malformed JSON
        // throws JsonSyntaxException to the caller.
        List<PayBean> list = new Gson().fromJson(dataString, new TypeToken<List<PayBean>>() {
        }.getType());
        return list;
    }
}
