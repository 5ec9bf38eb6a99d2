/*
 * Drives two requests through InviteManager. getData loads the invitee list for a question and
 * hands the raw reply to the inherited success and failure handling. invite sends one invitation
 * and reports the result to the view. Each request builds a fresh parameter map, and both hide
 * loading in onUnify.
 */
package com.pingan.project.lib_answer_online.invite;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_answer_online.bean.InviteBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class InvitePresenter extends BaseRefreshPresenter<InviteBean, IInviteView> {

    private InviteManager mManager;

    public InvitePresenter() {
        super();
        mManager = new InviteManager(new InviteRepositoryImpl());
    }

    public void getData(String ques_id) {
        LinkedHashMap<String, String> map = getMap();
        map.put("ques_id", ques_id);
        mManager.getDataList(map, new NetCallBack() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                success(message, data);
            }

            @Override
            public void onFailure(int code, String throwable, String data) {
                failure(code, throwable, data);
            }
        });
    }

    /**
     * A new map per request, so parameters from one call never leak into the next; insertion order
     * is kept.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    @Override
    protected List<InviteBean> parseDataList(String data) throws JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(data, new TypeToken<List<InviteBean>>() {
        }.getType());
    }

    public void invite(String ques_id, String tea_uid, final int position) {
        LinkedHashMap<String, String> map = getMap();
        map.put("ques_id", ques_id);
        map.put("tea_uid", tea_uid);
        mManager.invite(map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                // The view may be gone when the reply arrives; in that case the result is dropped
                // without touching it.
                if (mView == null) {
                    return;
                }
                mView.T(message);
                mView.inviteSuccess(position);
            }

            @Override
            public void onFailure(int code, String throwable, String data) {
                // On failure inviteSuccess is not called, so the row keeps its uninvited state and
                // can be tapped again.
                checkError(code, throwable);
            }
        });
    }
}
