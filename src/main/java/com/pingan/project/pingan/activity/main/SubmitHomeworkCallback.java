/*
 * Handles the reply to posting a homework. It always hides the progress and shows the server's
 * message, and only status 200 sets result code 100 and closes HomeWorkPostActivity.
 */
package com.pingan.project.pingan.activity.main;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

/**
 * A posted homework closes the screen.
 */
class SubmitHomeworkCallback extends BaseCC<ResponseBean> {

    private final HomeWorkPostActivity activity;

    SubmitHomeworkCallback(HomeWorkPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(ResponseBean result) {
        activity.hideProgress();
        ToastUtil.show(activity, result.getMessage());
        if (result.getStatus() == 200) {
            // The result code is set before finish so it reaches the screen that started this one;
            // any other status leaves the form open for another try.
            activity.setResult(100);
            activity.finish();
        }
    }

    @Override
    public void onError(String message) {
        // A network failure hides the progress too, so the form can be sent again.
        activity.hideProgress();
        ToastUtil.show(activity, message);
    }
}
