/*
 * Drives the camera screen by building its own repository chain, sending list and detail requests
 * through it, and turning each callback into calls on the attached ICameraView. The list request
 * shows no loading indicator, parses the response into camera groups and reports empty or
 * unparseable data through mView.T. The detail request wraps the call in show and hide loading and
 * hands the unparsed data string to the view.
 */
package com.pingan.project.lib_xst.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_xst.bean.CameraGroupBean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 摄像头列表与详情Presenter
 */
public class CameraPresenter extends BasePresenter<ICameraView> {

    private CameraManager mManager;

    public CameraPresenter() {
        // Each presenter builds its own chain: CameraManager over CameraRepositoryImpl, which
        // issues the HTTP requests.
        mManager = new CameraManager(new CameraRepositoryImpl());
    }

    public void loadCameraList(LinkedHashMap<String, String> param) {
        // onBefore and onUnify are left empty here, so no loading indicator appears for the list
        // request.
        mManager.loadCameraList(param, new NetCallBack() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onUnify() {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // Drops the result when mView is null, so nothing is parsed or shown without a
                // view.
                if (mView == null) return;
                try {
                    // The TypeToken carries the generic List<CameraGroupBean> type, which a plain
                    // class literal cannot express.
                    List<CameraGroupBean> cameraGroupBeans = new Gson().fromJson(data, new TypeToken<List<CameraGroupBean>>() {
                    }.getType());
                    // A null or empty list sends the server message to mView.T instead of calling
                    // showCameraList.
                    if (cameraGroupBeans == null || cameraGroupBeans.size() == 0) {
                        mView.T(msg);
                        return;
                    }
                    mView.showCameraList(cameraGroupBeans, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON is logged and reported with a fixed parse-error text rather
                    // than the server message.
                    mView.T("数据解析异常");
                }
            }

            @Override
            public void onFailure(int code, String message, String data) {
                // The view is updated only when handlerError returns true; then both T and
                // showCameraError receive the message.
                if (handlerError(code, message)) {
                    mView.T(message);
                    mView.showCameraError(message);
                }
            }
        });
    }

    public void loadCameraInfo(LinkedHashMap<String, String> param) {
        mManager.loadCameraInfo(param, new NetCallBack() {
            @Override
            public void onBefore() {
                // Unlike the list request, the detail request shows loading before the call and
                // hides it in onUnify.
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                if (mView == null) return;
                // The data string is passed on unparsed, so parsing the detail is left to the
                // view.
                mView.showCameraInfo(data, msg);
            }

            @Override
            public void onFailure(int code, String message, String data) {
                // Failures go to checkError with code and message; showCameraError is not called
                // for detail requests.
                checkError(code, message);
            }
        });
    }
}
