/*
 * View for the liked-posts list; operSuccess reports a successful like toggle.
 */
package com.pingan.project.lib_circle.praise;

import com.pingan.project.lib_circle.bean.PraiseBean;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface IPraiseView extends IBaseRefreshView<PraiseBean> {
    void operSuccess();
}
