/*
 * Callbacks the camera-list presenter uses to show the grouped camera list, an error message or an
 * empty state.
 */
package com.pingan.project.lib_xst;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.lib_xst.bean.XstBean;

import java.util.List;

public interface IXstView extends IBaseView {
    void showCameraList(List<XstBean> xstBeans);

    void showErrorView(String message);

    void showEmptyView(String message);
}
