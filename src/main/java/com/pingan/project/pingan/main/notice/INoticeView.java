/*
 * View contract for the notice list screen: a refreshable view whose items are NoticeBean.
 */
package com.pingan.project.pingan.main.notice;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.pingan.bean.NoticeBean;

public interface INoticeView extends IBaseRefreshView<NoticeBean> {
}
