package com.pingan.project.lib_login;

import com.pingan.project.lib_comm.bean.UserBean;

/**
 * What the login host (LoginAct) does for its fragments: go on to the role list after a login,
 * go back to the login step after registering, and step back.
 */
public interface OnLoginToRoleListener {

    void back();

    void toRoleList(UserBean userBean);

    void toLogin(String username);
}
