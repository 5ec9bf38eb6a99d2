package com.pingan.project.lib_login.editpwd;

import com.pingan.project.lib_comm.base.IBaseView;

/**
 * 修改、找回密码页面
 */
public interface IEditPwdView extends IBaseView {

    /**
     * 新密码保存成功
     */
    void saveSuccess();
}
