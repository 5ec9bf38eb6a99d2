/*
 * Loads a page of articles and turns the JSON reply into beans for the base refresh presenter.
 * getData adds the current page from the view to the caller's map, sends it through
 * ParentLearnManager and the HTTP repository, and forwards the callback events to showLoading,
 * hideLoading, success and failure. parseDataList converts the reply with Gson.
 */
package com.pingan.project.libparentschool.list;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

public class ParentLearnPresenter extends BaseRefreshPresenter<ParentLearnListBean, IParentLearnView> {
    private ParentLearnManager mManager;

    public ParentLearnPresenter() {
        mManager = new ParentLearnManager(new ParentLearnRepositoryImpl());
    }

    //获取父学学堂list页面数据
    public void getData(String path,LinkedHashMap<String, String> map) {
        // This writes into the caller's map, so the fragment's map comes back holding the page
        // too. For example, a category request on page 2 becomes {cid=…, page=2}.
        map.put("page", String.valueOf(mView.getPage()));
        // onBefore and onUnify only toggle the loading indicator, while results go to the base
        // class's success and failure handling.
        mManager.getDataList(path,map,new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
            @Override
            public void onSuccess(String message, String t) {
                success(message, t);
            }

            @Override
            public void onFailure(int code, String message, String extras) {
                failure(code, message, extras);
            }
        });
    }

    /**
     * Returns a new empty map on each call.
     */
    public LinkedHashMap<String, String> getMap(){
        return new LinkedHashMap<>();
    }

    @Override
    protected List<ParentLearnListBean> parseDataList(String message) throws JsonSyntaxException {
        try{
            Type mType = new TypeToken<List<ParentLearnListBean>>() {}.getType();
            return new Gson().fromJson(message, mType);
        }catch (Exception e){
            e.printStackTrace();
        }
            return null ;
    }

}
