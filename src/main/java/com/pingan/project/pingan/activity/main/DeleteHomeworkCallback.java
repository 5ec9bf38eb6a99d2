/*
 * After the reply to a homework deletion, shows the server's message and, on status 200, removes
 * the homework at the stored index and redraws the list.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * The deleted homework leaves the list.
 */
class DeleteHomeworkCallback extends BaseCC<ResponseBean> {

    private final HomeWorkListActivity activity;
    /**
     * The position in the homework list, fixed when this callback is created.
     */
    private final int index;

    DeleteHomeworkCallback(HomeWorkListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFinish(ResponseBean result) {
        ToastUtil.show(activity, result.getMessage());
        if (result.getStatus() == 200) {
            activity.homeworks.remove(index);
            activity.homeworkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity, message);
    }
}
