/*
 * Builds a ProgressDialog but does not show it; the caller must call show(). cancelable decides
 * whether the back key cancels it. A touch outside never does.
 */
package com.pingan.project.pingan.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框
 */
public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
