/*
 * After the reply to a notice deletion, shows the server's message and, on status 200, removes the
 * notice at the stored position and passes the list to the adapter again.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * The deleted notice leaves the list.
 */
class DeleteNoticeCallback extends BaseCC<ResponseBean> {

    private final NoticeListActivity activity;
    /**
     * The position in the notices list, fixed when this callback is created.
     */
    private final int position;

    DeleteNoticeCallback(NoticeListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFinish(ResponseBean result) {
        ToastUtil.show(activity, result.getMessage());
        if (result.getStatus() == 200) {
            activity.notices.remove(position);
            activity.noticeAdapter.setData(activity.notices);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(activity, message);
    }
}
