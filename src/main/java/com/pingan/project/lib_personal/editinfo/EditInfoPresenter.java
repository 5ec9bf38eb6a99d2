/*
 * Runs three network calls for EditInfoActivity: fetching an upload token, saving the new avatar
 * key and saving the nickname. Each call stops with a toast when offline and shows the loading
 * indicator, with argument 1, around the request. Errors go to checkError, and the view is called
 * back only while it is attached.
 */
package com.pingan.project.lib_personal.editinfo;

import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;

/**
 * 编辑资料
 */
public class EditInfoPresenter extends BasePresenter<IEditInfoView> {
    private EditInfoManager mManager;

    public EditInfoPresenter() {
        this.mManager = new EditInfoManager(new EditInfoRepositoryImpl());
    }

    public void getData() {
        getMap();
    }

    /**
     * Returns a new empty map on every call, so the token request always goes out without
     * parameters.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    //获取七牛token
    public void getQiNiuToken(){
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // On success the raw data string goes to UploadImg, which reads upload_token from it and
        // starts the file upload.
        mManager.getQiNiuToken(getMap(), new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView != null) {
                    mView.UploadImg(data);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String flag) {
                checkError(errorNo, strMsg);
            }
        });
    }
    public void uploadImage(LinkedHashMap<String, String> map){
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // The map holds avatar_url with the uploaded key; on success the server message is shown
        // as a toast and the data goes to showHead.
        mManager.uploadImage(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView != null) {
                    mView.T(msg);
                    mView.showHead(data);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String flag) {
                checkError(errorNo, strMsg);
            }
        });
    }
    public void modifyName(LinkedHashMap<String, String> map){
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        // The map holds nick_name. On success no data is passed on, because the view reads the new
        // name from its own field.
        mManager.modifyName(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading(1);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView != null) {
                    mView.T(msg);
                    mView.modifyName();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String flag) {
                checkError(errorNo, strMsg);
            }
        });
    }
}
