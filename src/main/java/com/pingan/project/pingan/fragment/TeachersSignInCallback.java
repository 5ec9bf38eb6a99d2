/*
 * Handles the teacher attendance-statistics request for SignInTeachersFragment, whose reply is a
 * TeachersSignIn holding both lists. path() and keys() return the request path and its scl_id and
 * att_date keys.
 */
package com.pingan.project.pingan.fragment;

import com.pingan.project.pingan.bean.SignInTeaBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.ToastUtil;

import java.util.List;

/**
 * Pajx/get_tea_att_statistics of the school: who swiped today and who did not go to the
 * fragment's handler.
 */
class TeachersSignInCallback extends BaseCC<TeachersSignInCallback.TeachersSignIn> {

    private final SignInTeachersFragment fragment;

    TeachersSignInCallback(SignInTeachersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String path() {
        return "Pajx/get_tea_att_statistics";
    }

    @Override
    protected String[] keys() {
        return new String[]{"scl_id", "att_date"};
    }

    @Override
    public void onFinish(TeachersSignIn result) {
        // The result goes to the fragment's main-looper handler as message 1, which fills the
        // views and stops the refresh.
        fragment.handler.obtainMessage(1, result).sendToTarget();
    }

    @Override
    public void onError(String message) {
        // No message is posted on error, so the refresh is stopped here directly.
        fragment.refreshLayout.setRefreshing(false);
        ToastUtil.show(fragment.getActivity(), message);
    }

    /**
     * 全校教师考勤
     */
    static class TeachersSignIn {
        /**
         * Package-private so TeachersSignInHandler can read both lists. The handler calls size()
         * on each, so neither may be null.
         */
        List<SignInTeaBean> att_list;
        List<SignInTeaBean> not_att_list;
    }
}
