/*
 * Loads area lists for IAreaViewTop through AreaTopManager, using one request for both levels.
 * With no code it fetches the top-level areas; with a code it sends it as area_pcode and fetches
 * that area's children. The same callback parses the JSON result into the matching bean list and
 * pushes it to the view, with showLoading before the request and hideLoading in onUnify.
 */
package com.pingan.project.lib_login.select_area.top;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_login.bean.AreaChildBean;
import com.pingan.project.lib_login.bean.AreaTopBean;

import java.util.LinkedHashMap;
import java.util.List;

public class AreaTopPresenter extends BasePresenter<IAreaViewTop> {

    private AreaTopManager manager;

    public AreaTopPresenter() {
        this.manager = new AreaTopManager(new AreaTopRepoImpl());
    }

    public void getAreaList(final String code) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so both go out with no parameters and their
        // result is parsed as the top-level list.
        if (!TextUtils.isEmpty(code)) {
            params.put("area_pcode", code);
        }
        manager.getAreaList(params, new NetCallBack() {
            @Override
            public void onSuccess(String status, String result) {

                // A response that arrives while mView is null is dropped.
                if (mView == null)
                    return;
                if (TextUtils.isEmpty(code)) {
                    List<AreaTopBean> list = new Gson().fromJson(result, new TypeToken<List<AreaTopBean>>() {
                    }.getType());
                    if (list == null || list.size() == 0) {
                        mView.setEmptyView();
                    } else {
                        mView.setAreaList(list);
                        // The first area's embedded children are shown at once, matching the
                        // fragment's initial selection of index 0; a null child list is ignored by
                        // the fragment.
                        mView.setAreaChildList(list.get(0).getChild());
                    }
                } else {
                    List<AreaChildBean> list = new Gson().fromJson(result, new TypeToken<List<AreaChildBean>>() {
                    }.getType());
                    mView.setAreaChildList(list);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String method) {

                if (mView == null)
                    return;
                mView.setErrorView();
            }

            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }
}
