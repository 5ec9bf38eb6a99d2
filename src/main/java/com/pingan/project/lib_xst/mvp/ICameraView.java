/*
 * Callbacks the camera presenter invokes with a parsed group list, a raw detail string, or an
 * error message.
 */
package com.pingan.project.lib_xst.mvp;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.lib_xst.bean.CameraGroupBean;

import java.util.List;

/**
 * View接口
 */
public interface ICameraView extends IBaseView {

    void showCameraList(List<CameraGroupBean> data, String msg);

    void showCameraInfo(String data, String msg);

    void showCameraError(String msg);
}
