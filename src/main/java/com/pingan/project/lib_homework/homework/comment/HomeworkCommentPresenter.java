/*
 * Presenter that sends a new homework comment to the server through HomeworkCommentManager. It
 * shows "network unavailable" and stops when offline. While the request runs it wraps it in the
 * base class's loading indicator, then shows the server message and tells the view to close on
 * success. It passes failures to the base error helpers.
 */
package com.pingan.project.lib_homework.homework.comment;

import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;

import java.util.LinkedHashMap;

public class HomeworkCommentPresenter extends BasePresenter<IHomeworkCommentView> {
    /**
     * The manager is built with HomeworkCommentRepositoryImpl here, so the repository cannot be
     * swapped from outside.
     */
    private HomeworkCommentManager mManager = new HomeworkCommentManager(new HomeworkCommentRepositoryImpl());


    public void getData() {
        getMap();
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        return map;
    }

    public void comment(LinkedHashMap<String, String> map) {
        // When offline, no request is made and none of the callback hooks run, so the loading
        // indicator is never shown.
        if (!NetworkUtils.isConnected()) {
            if (mView != null) {
                mView.T("网络不可用");
            }
            return;
        }
        mManager.comment(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                // The view may have been detached while the request was in flight; without this
                // check the calls below would dereference null.
                if (mView != null) {
                    mView.T(msg);
                    // Calling success() finishes the activity, so the message is shown before the
                    // screen closes.
                    mView.success();
                }
            }

            @Override
            public void onFailure(int key, String msg, String data) {
                // Both base helpers see every failure key; unlike the detail presenter, no refresh
                // completion is signalled afterwards.
                checkError(key, msg);
                handlerError(key, msg);
            }
        });

    }
}
