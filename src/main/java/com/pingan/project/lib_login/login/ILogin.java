/*
 * View side of the login flow, driven by LoginPresenter: show the role list on success, remember
 * the phone, or branch to verification.
 */
package com.pingan.project.lib_login.login;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.lib_comm.bean.UserBean;

public interface ILogin extends IBaseView {

    void toRoleList(UserBean data);

    void savePhone(String phone);

    void toVerifyLogin(int code, String msg);
}
