/*
 * Sends like, favour and comment requests through one post helper. The helper adds the user token
 * and content id, shows the server's message, and runs a follow-up only when the status is 200.
 * like and favor choose their follow-up from the state the caller passes in, so the caller must
 * pass the state the screen shows.
 */
package com.pingan.project.pingan.three.ui.find.parents_class.contract;

import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.AppUtil;

import java.util.LinkedHashMap;

/**
 * 家长课堂 article: like, favour (each a toggle on the server, sent from the state shown) and
 * comments.
 */
public class NewsDetailPresenter {

    private final NewsDetailView view;

    public NewsDetailPresenter(NewsDetailView view) {
        this.view = view;
    }

    /**
     * liked true means this tap undoes a like: success calls onUnlikeSuccess, and otherwise
     * onLikeSuccess is called.
     */
    public void like(final boolean liked) {
        post("PaClass/support_paclass", null, new Runnable() {
            @Override
            public void run() {
                if (liked) {
                    view.onUnlikeSuccess();
                } else {
                    view.onLikeSuccess();
                }
            }
        });
    }

    public void favor(final boolean favored) {
        post("PaClass/favor_paclass", null, new Runnable() {
            @Override
            public void run() {
                if (favored) {
                    view.onUnfavorSuccess();
                } else {
                    view.onFavorSuccess();
                }
            }
        });
    }

    /**
     * done runs once the server keeps the comment.
     */
    public void comment(String text, Runnable done) {
        // Sends the same request as like and favor, plus the comment text and a pid of 0.
        post("PaClass/save_comment", text, done);
    }

    private void post(String path, String comment, final Runnable done) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", AppUtil.getToken(BaseApp.getContext()));
        params.put("aid", view.getContentId());
        // A null comment marks a like or favour call; only comments add the comment and pid
        // fields.
        if (comment != null) {
            params.put("comment", comment);
            params.put("pid", "0");
        }
        ApiClient.request(Api.NET_BASE + path, AppUtil.buildParams(params), new BaseCC<ResponseBean>() {
            @Override
            public void onFinish(ResponseBean result) {
                // The message is shown whatever the status, so a refusal still reaches the user.
                view.showMessage(result.getMessage());
                // Any other status skips done, which leaves the screen's like, favour or comment
                // state unchanged.
                if (result.getStatus() == 200) {
                    done.run();
                }
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
            }
        });
    }
}
