/*
 * Loads a user's camera list and flattens it for display. It fills a parameter map and requests
 * the list through XstManager, which is backed by XstRepositoryImpl. Each camera group then
 * becomes a title entry followed by that group's cameras, and the combined list goes to the view.
 */
package com.pingan.project.lib_xst;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_xst.bean.CameraMessageBean;
import com.pingan.project.lib_xst.bean.XstBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class XstPresenter extends BasePresenter<IXstView> {
    private XstManager mManager;

    public XstPresenter() {
        mManager = new XstManager(new XstRepositoryImpl());
    }

    public void getData(String pajx_uuid, String userType) {
        LinkedHashMap<String, String> param = getMap();
        param.put("pajx_uuid", pajx_uuid);
        param.put("pajx_user_type", userType);
        mManager.getCameraList(param, new NetCallBack() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onUnify() {

            }

            @Override
            public void onSuccess(String message, String data) {
                // The view may be detached by the time the response arrives, and then the result
                // is dropped.
                if (mView == null) {
                    return;
                }
                List<XstBean> result = new ArrayList<>();
                try {
                    List<CameraMessageBean> list = new Gson().fromJson(data, new TypeToken<List<CameraMessageBean>>() {
                    }.getType());
                    // A null or empty group list shows the empty state with the server's message.
                    if (list == null || list.size() == 0) {
                        mView.showEmptyView(message);
                    } else {
                        // For example, two groups with 3 and 2 cameras give 7 rows, each title
                        // just before its own cameras. A title row carries the group name as
                        // camera_name and the group number as camera_id.
                        for (CameraMessageBean bean : list) {
                            XstBean title = new XstBean();
                            title.setCamera_name(bean.getCamera_group_name());
                            title.setCamera_id(String.valueOf(bean.getCamera_group_num()));
                            title.setView_type(XstListAdapter.TYPE_TITLE);
                            result.add(title);
                            // A group whose camera list is null makes addAll throw, which ends in
                            // the parse-error view.
                            result.addAll(bean.getCamera_group_list());
                        }
                        mView.showCameraList(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showErrorView("数据解析异常");
                }

            }

            @Override
            public void onFailure(int errorNo, String message, String data) {
                // The error view is shown only when handlerError returns true for this status and
                // message.
                if (handlerError(errorNo, message)) {
                    mView.showErrorView(message);
                }
            }
        });
    }


    /**
     * Returns a new empty map on each call, so requests never share parameters.
     */
    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return map;
    }
}
