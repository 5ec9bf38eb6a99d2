/*
 * Loads notice pages and parses them. getData builds a fresh parameter map, adds the current page
 * number, and sends it through NoticeManager to NoticeRepositoryImpl. The callback shows loading
 * before the request and hides it in onUnify. Success and failure go to the base class's success
 * and failure handlers. parseDataList is the hook that turns a response string into NoticeBean
 * objects.
 */
package com.pingan.project.pingan.main.notice;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.L;
import com.pingan.project.pingan.bean.NoticeBean;

import java.util.LinkedHashMap;
import java.util.List;

public class NoticePresenter extends BaseRefreshPresenter<NoticeBean, INoticeView> {
    /**
     * The manager is built over the HTTP-backed repository when the field is initialised, so each
     * presenter has its own chain.
     */
    private NoticeManager mManager = new NoticeManager(new NoticeRepositoryImpl());
    
    public void getData() {
        // A new map per call means the page key from one request never carries into the next.
        LinkedHashMap<String, String> params = getMap();
        // The page comes from the view, so the view decides which page is fetched. For example,
        // page 2 is sent as the string "2".
        params.put("page", String.valueOf(mView.getPage()));
        mManager.getNoticeList(params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }
            
            @Override
            public void onUnify() {
                hideLoading();
            }
            
            @Override
            public void onSuccess(String data, String message) {
                success(data, message);
            }
            
            @Override
            public void onFailure(int code, String desc, String data) {
                L.d("onFailure:" + code);
                failure(code, desc, data);
            }
        });
    }
    
    /**
     * Public hook returning an empty ordered map; a subclass can override it to pre-fill extra
     * request parameters.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }
    
    @Override
    protected List<NoticeBean> parseDataList(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic List<NoticeBean> type at runtime, which a plain
        // class literal cannot express. Malformed JSON throws JsonSyntaxException, and Gson
        // returns null for null or empty input.
        return gson.fromJson(data, new TypeToken<List<NoticeBean>>() {
        }.getType());
    }
}
