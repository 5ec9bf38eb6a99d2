package com.pingan.project.lib_login.editpwd;

/**
 * Holds the edit-password repository for EditPwdPresenter.
 */
public class EditPwdManager {
    private EditPwdRepositoryImpl repository;

    public EditPwdManager(EditPwdRepositoryImpl repository) {
        this.repository = repository;
    }
}
