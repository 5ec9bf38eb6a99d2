/*
 * Loads pages of the user's comments through MyCommentManager and feeds replies to the base
 * class's success and failure handling, with a loading indicator shown before each request and
 * hidden in onUnify.
 */
package com.pingan.project.lib_circle.comment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_circle.bean.CommentBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class MyCommentPresenter extends BaseRefreshPresenter<CommentBean, IMyCommentView> {


    private MyCommentManager mManager = new MyCommentManager(new MyCommentRepositoryImpl());

    public void getData() {
        LinkedHashMap<String, String> map = getMap();
    }

    /**
     * Returns a new empty map on each call, so callers never share parameter state.
     */
    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        return linkedHashMap;
    }


    public void getCommentList(LinkedHashMap<String, String> map) {

        mManager.getCommentList(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data, String info) {
                // Success is forwarded only while a view is attached, so a reply arriving after
                // the screen is gone is dropped; failures are forwarded either way.
                if (mView != null)
                    success(data, info);
            }

            @Override
            public void onFailure(int errorCode, String data, String info) {
                failure(errorCode, data, info);
            }
        });
    }


    @Override
    protected List<CommentBean> parseDataList(String data) throws JsonSyntaxException {
        // Reads the reply as a JSON array of CommentBean; malformed JSON raises
        // JsonSyntaxException.
        return new Gson().fromJson(data, new TypeToken<List<CommentBean>>() {
        }.getType());
    }
}
