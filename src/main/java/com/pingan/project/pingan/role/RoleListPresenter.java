/*
 * Fetches the role list for an account and hands it to the attached IRoleListView; the request
 * goes through RoleListManager to the HTTP repository.
 */
package com.pingan.project.pingan.role;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class RoleListPresenter extends BasePresenter<IRoleListView> {


    private RoleListManager mManager;

    public RoleListPresenter() {
        mManager = new RoleListManager(new RoleListRepositoryImpl());
    }

    /**
     * 获取数据
     */
    public void getData(String user_fp) {
        // getMap returns a new map on each call, so repeated fetches never share parameters.
        LinkedHashMap<String, String> map = getMap();
        map.put("user_fp", user_fp);

        mManager.getRoleList(map, new NetCallBack() {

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
                // When no view is attached, the result is dropped.
                if (mView == null) return;

                try {
                    // A body that is not a JSON array of roles throws and is only logged, and the
                    // shown list stays as it was.
                    List<UserRoleBean> userRoleBeans = new Gson().fromJson(data, (new TypeToken<List<UserRoleBean>>() {
                    }).getType());

                    mView.showDataList(userRoleBeans);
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


    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return map;
    }
}
