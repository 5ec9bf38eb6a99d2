package com.pingan.project.lib_personal.message;

import com.pingan.project.lib_comm.base.IBaseRefreshView;

/**
 * 消息中心 list; needs nothing beyond the base refresh view.
 */
public interface IPersonalMessageView extends IBaseRefreshView<MessageData> {
}
