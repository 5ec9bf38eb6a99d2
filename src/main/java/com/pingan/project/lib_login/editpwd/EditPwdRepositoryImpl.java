package com.pingan.project.lib_login.editpwd;

/**
 * Data source of the edit-password screen. EditPwdPresenter sends its requests through HttpUtil
 * itself, so nothing goes through here yet.
 */
public class EditPwdRepositoryImpl {
}
