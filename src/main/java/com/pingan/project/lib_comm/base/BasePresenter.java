/*
 * Holds the view between attach and detach; every helper checks mView for null, so calls after
 * detach are ignored.
 */
package com.pingan.project.lib_comm.base;

public class BasePresenter<T extends IBaseView> {
    protected T mView;

    //绑定
    public void attach(T v) {
        mView = v;
    }

    //解绑
    public void detach() {
        mView = null;
    }

    public BasePresenter() {
    }

    public void checkError(int code, String msg) {
        if (mView != null) {
            if (code == 401) {
                mView.ReLogin(msg);
            } else {
                mView.T(msg);
            }
        }
    }

    /**
     * Returns true only when a view is attached and code is not 401, telling the caller to handle
     * the error itself; code 401 triggers ReLogin and returns false, as does a detached view.
     */
    public boolean handlerError(int code, String msg) {
        if (mView != null) {
            if (code == 401) {
                mView.ReLogin(msg);
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    public void showLoading() {
        // Type 0 makes the view set its default loading message before the indicator is shown.
        showLoading(0);
    }

    public void showLoading(int type) {
        if (mView != null) {
            mView.setLoadingDialogMsg(type);
            mView.showLoading();
        }
    }

    public void hideLoading() {
        if (mView != null) mView.hideLoading();
    }

}
