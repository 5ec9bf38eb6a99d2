/*
 * View for a person's page: the post list arrives through IBaseRefreshView, and the person's
 * details and the follow result arrive through these two callbacks.
 */
package com.pingan.project.lib_circle.mycircle;

import com.pingan.project.lib_circle.bean.MyCircleBean;
import com.pingan.project.lib_circle.bean.MyUserBean;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface IMyCircleView extends IBaseRefreshView<MyCircleBean> {
    void refreshUserInfo(MyUserBean bean);

    /**
     * The follow toggle succeeded.
     */
    void refreshAttention();
}
