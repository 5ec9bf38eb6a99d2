package com.pingan.project.lib_login.select_area.top;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.lib_login.bean.AreaChildBean;
import com.pingan.project.lib_login.bean.AreaTopBean;

import java.util.List;

/**
 * Area picker: provinces on the left, the chosen province's cities on the right.
 */
public interface IAreaViewTop extends IBaseView {

    /**
     * The top level came back empty.
     */
    void setEmptyView();

    /**
     * The request failed.
     */
    void setErrorView();

    void setAreaList(List<AreaTopBean> list);

    void setAreaChildList(List<AreaChildBean> childList);
}
