/*
 * Handles the school attendance-statistics request for SignInStudentsFragment. path() and keys()
 * return the request path and its id and att_date keys.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.bean.SignInForGradeBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * Pajx/get_att_statistics of the school: its grades go to the fragment's handler.
 */
class StudentsSignInCallback extends BaseCC<List<SignInForGradeBean>> {

    private final SignInStudentsFragment fragment;

    StudentsSignInCallback(SignInStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String path() {
        return "Pajx/get_att_statistics";
    }

    @Override
    protected String[] keys() {
        return new String[]{"id", "att_date"};
    }

    @Override
    public void onFinish(List<SignInForGradeBean> result) {
        // The list is posted to the fragment's handler as message 1. That handler runs on the main
        // thread and also stops the refresh.
        fragment.handler.obtainMessage(1, result).sendToTarget();
    }

    @Override
    public void onError(String message) {
        // No message is posted on error, so the refresh is stopped here.
        fragment.refreshLayout.setRefreshing(false);
        ToastUtil.show(fragment.getActivity(), message);
    }
}
