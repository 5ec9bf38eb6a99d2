package com.pingan.project.lib_comm.base;

/**
 * What every screen offers its presenter: toasts, the re-login dialog and the loading dialog.
 */
public interface IBaseView {

    void T(String msg);

    void ReLogin(String msg);

    /**
     * 0 selects the loading text, any other code the submitting text.
     */
    void setLoadingDialogMsg(int msgCode);

    void showLoading();

    void hideLoading();

    default void showToast(String msg) {
        T(msg);
    }
}
