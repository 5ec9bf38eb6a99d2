package com.pingan.project.lib_circle.attention;

import com.pingan.project.lib_circle.bean.AttentionBean;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface IMyAttentionView extends IBaseRefreshView<AttentionBean> {
    /**
     * The follow toggle of the row last tapped succeeded.
     */
    void refreshStatus();
}
