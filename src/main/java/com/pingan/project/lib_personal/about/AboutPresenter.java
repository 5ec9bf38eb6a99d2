/*
 * Runs the update check for AboutActivity. When offline it stops with a toast; otherwise it sends
 * the installed version code through AboutManager, shows the loading indicator around the request,
 * parses the reply into an AppBean and hands it to the view.
 */
package com.pingan.project.lib_personal.about;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.AppBean;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;

/**
 * 关于
 */
public class AboutPresenter extends BasePresenter<IAboutView> {
    private AboutManager mManager;

    public AboutPresenter() {
        this.mManager = new AboutManager(new AboutRepositoryImpl());
    }

    public void getData() {
        getMap();
    }

    /**
     * Each call returns a new empty map, so parameters from one request are never carried into the
     * next.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    public void getVersion(int versionCode){
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // The server receives the code as a decimal string under "version"; for example, 14
        // becomes "14".
        LinkedHashMap<String, String> map = getMap();
        map.put("version",String.valueOf(versionCode));
        mManager.getVersion(map, new NetCallBack() {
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
                // The data string is parsed as JSON into an AppBean, and the view receives it only
                // while it is still attached.
                AppBean appBean = new Gson().fromJson(data, new TypeToken<AppBean>() {
                }.getType());
                if (mView != null) {
                    mView.updateVersion(appBean);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String flag) {

            }
        });
    }

}
