/*
 * Loads and changes data for the question detail screen. Answer pages go through
 * OnlineAnswerDetailManager and are parsed by parseDataList for the refresh base class. The
 * question detail, adoption and like toggle are sent straight through HttpUtil. Each request shows
 * loading in onBefore and hides it in onUnify. Success handlers skip work when no view is
 * attached, and failures go to checkError. Adoption and like requests carry the row position only
 * so the reply can be routed back to that row.
 */
package com.pingan.project.lib_answer_online.detail;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerCommentBean;
import com.pingan.project.lib_answer_online.bean.OnlineAnswerListBean;
import com.pingan.project.lib_comm.base.BaseRefreshPresenter;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class OnlineAnswerDetailPresenter extends BaseRefreshPresenter<OnlineAnswerCommentBean, IOnlineAnswerDetailView> {

    private OnlineAnswerDetailManager mManager;

    public OnlineAnswerDetailPresenter() {
        // The manager gets its repository here, so every presenter instance owns its own data path
        // for answer pages.
        mManager = new OnlineAnswerDetailManager(new OnlineAnswerDetailRepositoryImpl());
    }

    public void getData(String scl_id, String ques_id) {
        LinkedHashMap<String, String> params = getMap();
        params.put("scl_id", scl_id);
        params.put("ques_id", ques_id);
        // The page number comes from the view, so the base refresh logic decides whether this
        // loads the first page or the next one.
        params.put("page", String.valueOf(mView.getPage()));
        // Page results are handed to the base class's success and failure, which parse them with
        // parseDataList.
        mManager.getDataList(params, new NetCallBack() {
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
                OnlineAnswerDetailPresenter.this.success(msg, data);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                OnlineAnswerDetailPresenter.this.failure(code, msg, data);
            }
        });
    }

    /**
     * Gives a new insertion-ordered map per call, and a subclass may override it to add parameters
     * to the page request.
     */
    public LinkedHashMap<String, String> getMap() {
        return new LinkedHashMap<>();
    }

    /**
     * The response must be a JSON array of answer objects; malformed JSON throws
     * JsonSyntaxException back to the caller in the base class.
     */
    @Override
    protected List<OnlineAnswerCommentBean> parseDataList(String responseData) throws JsonSyntaxException {
        return new Gson().fromJson(responseData, new TypeToken<List<OnlineAnswerCommentBean>>() {
        }.getType());
    }

    public void getQuestionDetail(String ques_id) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ques_id", ques_id);
        HttpUtil.getInstance().getRemoteData("QaOnline/get_ques_detail", params, new NetCallBack() {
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
                // The reply can arrive after the view is gone, so it is dropped instead of
                // touching a detached screen.
                if (mView == null) {
                    return;
                }
                // A parse failure is only printed, so the header just stays unfilled.
                try {
                    OnlineAnswerListBean bean = new Gson().fromJson(data, OnlineAnswerListBean.class);
                    mView.showDetail(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }
        });
    }

    /**
     * Sends the answer and question ids with the user's uuid and user type; the position is not
     * sent and is only returned to the view.
     */
    public void confirmAnswer(String quest_id, String answer_id, String pajx_uuid, String user_type, final int position) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ans_id", answer_id);
        params.put("ques_id", quest_id);
        params.put("pajx_uuid", pajx_uuid);
        params.put("pajx_user_type", user_type);
        HttpUtil.getInstance().getRemoteData("QaOnline/save_ans_adopt", params, new NetCallBack() {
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
                if (mView == null) {
                    return;
                }

                // The server's message goes to mView.T before the row is marked adopted.
                mView.T(msg);
                mView.confirmSuccess(position);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);
            }
        });
    }

    /**
     * Only the answer id is sent, with no like or unlike flag; the view decides the new state by
     * flipping what the row currently shows.
     */
    public void likeOrUnlike(String ans_id, final int position) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ans_id", ans_id);
        HttpUtil.getInstance().getRemoteData("QaOnline/save_ans_support", params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            // The same detached-view guard as above; on success the row at the captured position
            // is toggled locally.
            @Override
            public void onSuccess(String msg, String data) {
                if (mView == null) {
                    return;
                }
                mView.T(msg);
                mView.likeOrUnlikeSuccess(position);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                checkError(code, msg);

            }
        });
    }
}
