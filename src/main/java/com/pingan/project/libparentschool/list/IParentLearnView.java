/*
 * Declares the view contract for the parent article list by fixing the refresh view's item type to
 * the article bean.
 */
package com.pingan.project.libparentschool.list;

import com.pingan.project.lib_comm.base.IBaseRefreshView;
import com.pingan.project.libparentschool.bean.ParentLearnListBean;

public interface IParentLearnView extends IBaseRefreshView<ParentLearnListBean> {
}
