package com.pingan.project.lib_personal.service.fragment;

import com.pingan.project.lib_comm.base.IBaseRefreshView;

/**
 * @explain： 客服中心问答列表
 */
public interface IFaqView extends IBaseRefreshView<FaqBean> {
}
