/*
 * Requests one page of consumption records through RecorderManager, which is backed by
 * RecorderRepositoryImpl, after checking connectivity, and hands results to BaseRefreshPresenter's
 * success and failure handling. parseDataList supplies the Gson parsing into RecorderBean items.
 */
package com.pingan.project.lib_personal.recorder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class RecorderPresenter extends BaseRefreshPresenter<RecorderBean, IRecorderView> {

    private RecorderManager mManager;
    public RecorderPresenter(){
        mManager = new RecorderManager(new RecorderRepositoryImpl());
    }

    public void getData(){
        getMap();
    }

    public LinkedHashMap<String, String> getMap(){
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        return map;
    }

    public void getRecorderList(LinkedHashMap<String, String> map){
        if(!NetworkUtils.isConnected()){
            // Offline, the view only gets a toast, and no request or loading indicator follows.
            if(mView!=null) mView.T("网络不可用");
            return;
        }

        mManager.getRecorderList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                // showLoading here and hideLoading in onUnify keep the indicator tied to the
                // lifetime of the request.
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                // The message and the raw data string go straight to the base class.
                success(message, data);
            }

            @Override
            public void onFailure(int failureCode, String message, final String failureDataPath) {
                failure(failureCode, message, failureDataPath);
            }
        });
    }

    @Override
    protected List<RecorderBean> parseDataList(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the RecorderBean element type at runtime. Bad JSON raises
        // JsonSyntaxException to the caller.
        return gson.fromJson(data, new TypeToken<List<RecorderBean>>(){}.getType());
    }
}
