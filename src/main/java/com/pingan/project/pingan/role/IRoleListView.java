/*
 * View contract through which the role list presenter hands the fetched roles to the screen.
 */
package com.pingan.project.pingan.role;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.lib_comm.bean.UserRoleBean;

import java.util.List;

/**
 * @describe 角色列表
 */
public interface IRoleListView extends IBaseView {

    void showDataList(List<UserRoleBean> roleBeanList);

}
