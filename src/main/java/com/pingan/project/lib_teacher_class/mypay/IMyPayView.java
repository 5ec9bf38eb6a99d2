/*
 * Refresh view contract that MyPayPresenter drives with pages of PayBean purchase records.
 */
package com.pingan.project.lib_teacher_class.mypay;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.lib_teacher_class.bean.PayBean;

public interface IMyPayView extends IBaseRefreshView<PayBean> {
}
