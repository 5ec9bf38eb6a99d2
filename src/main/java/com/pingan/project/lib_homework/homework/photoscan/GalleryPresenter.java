/*
 * Downloads one image for IGalleryView through GalleryManager and passes the raw response body
 * back to the view's savePic.
 */
package com.pingan.project.lib_homework.homework.photoscan;

import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.DownloadCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

public class GalleryPresenter extends BasePresenter<IGalleryView> {
    private GalleryManager mManager = new GalleryManager(new GalleryRepositoryImpl());

    public void getData() {
        getMap();
    }


    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    public void downPic(String name) {
        // Without a connection it shows the network-unavailable text and sends nothing. On a
        // download failure only the error string is shown, and both callbacks check that the view
        // is still attached.
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.downPic(name, new DownloadCallBack() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                if (mView != null) {
                    mView.savePic(responseBody);
                }
            }

            @Override
            public void onFailure(int code, String error, String msg) {
                if (mView != null) {
                    mView.T(error);
                }
            }
        });
    }
}
