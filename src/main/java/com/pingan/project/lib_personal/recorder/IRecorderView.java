package com.pingan.project.lib_personal.recorder;

import com.pingan.project.lib_comm.base.IBaseRefreshView;

/**
 * 消费记录 list; needs nothing beyond the base refresh view.
 */
public interface IRecorderView extends IBaseRefreshView<RecorderBean> {
}
