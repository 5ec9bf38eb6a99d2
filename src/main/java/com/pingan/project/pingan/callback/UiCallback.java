/*
 * Lets other code show a loading dialog or a toast, and read the navigation height.
 */
package com.pingan.project.pingan.callback;

/**
 * 界面回调
 */
public interface UiCallback {

    void showLoadingDialog(String title, String msg, boolean isCancelable);

    void showToast(String msg);

    int getNavigationHeight();
}
