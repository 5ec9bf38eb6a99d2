package com.pingan.project.lib_circle.list.fragment;

import com.pingan.project.lib_circle.list.bean.CircleItem;
import com.pingan.project.lib_comm.base.IBaseRefreshView;

public interface ICircleView extends IBaseRefreshView<CircleItem> {
    /**
     * A like or unlike of the row last acted on succeeded.
     */
    void operSuccess();

    void deleteSuccess();
}
