/*
 * Presenter that posts a question and fetches an upload token through a QuickQuestionManager
 * backed by QuickQuestionRepositoryImpl. Both requests show loading in onBefore, hide it in
 * onUnify, and pass failures to checkError with the code and message. On success, a save calls the
 * view's success(), and a token fetch calls UploadImg with the raw response.
 */
package com.pingan.project.lib_answer_online.answer;

import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;

@Deprecated
public class QuickQuestionPresenter extends BasePresenter<IQuickQuestionView> {

    private QuickQuestionManager mManager = new QuickQuestionManager(new QuickQuestionRepositoryImpl());

    public void getData(LinkedHashMap<String,String> paramMap){
        mManager.postData(paramMap, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String url, String rspInfo) {
                // The view may be gone when the response arrives, so the result is dropped rather
                // than dereferencing null.
                if (mView == null) {
                    return;
                }
                mView.success();
            }

            @Override
            public void onFailure(int code, String msg, String rspInfo) {
                checkError(code, msg);
            }
        });
    }

    /**
     * The token request carries no parameters, so this returns a fresh empty map.
     */
    public LinkedHashMap<String,String> getMap(){
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        return params;
    }

    /**
     * Requests an upload token and passes the response data to the view.
     */
    public void getQiNiuToken() {

        // Only the token request checks connectivity first; with no network it shows a toast and
        // sends nothing.
        if (!NetworkUtils.isConnected()) {
            if(mView != null) mView.showToast("网络不可用");
            return;
        }
        mManager.getQiNiuToken(getMap(), new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String url, String rspInfo) {
                if (mView == null) {
                    return;
                }
                mView.UploadImg(rspInfo);

            }

            @Override
            public void onFailure(int code, String msg, String rspInfo) {
                checkError(code, msg);
            }
        });
    }
}
