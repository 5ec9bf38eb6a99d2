/*
 * Sends a feedback map through FeedBackManager, which is backed by FeedBackRepositoryImpl, after a
 * connectivity check, and drives the view's loading indicator, toast and closing from the network
 * callbacks.
 */
package com.pingan.project.lib_personal.feedback;

import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {

    private FeedBackManager mManager;
    public FeedBackPresenter(){
        mManager = new FeedBackManager(new FeedBackRepositoryImpl());
    }

    public void getData(){
        getMap();
    }

    public LinkedHashMap<String, String> getMap(){
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        return map;
    }

    public void feedBack(LinkedHashMap<String, String> map){
        // With no connection the view only gets a toast, and no request or loading indicator
        // follows.
        if(!NetworkUtils.isConnected()){
            if(mView!=null) mView.T("网络不可用");
            return;
        }

        mManager.feedBack(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                // The view may be detached when the response arrives, so it is checked before the
                // message is shown and onFinish closes the screen.
                if(mView!=null) {
                    mView.T(message);
                    mView.onFinish();
                }
            }

            @Override
            public void onFailure(int failureCode, String message, final String failureDataPath) {
                // Failures go to the base class's checkError, and the data path is not used.
                checkError(failureCode, message);
            }
        });
    }

}
