/*
 * Sends forum requests for one post. post adds the post id as tid, signs the parameters with
 * AppUtil.buildParams and appends the action name to the forum base. loadComments reads the page
 * and post id from the view and reports pages, empty results and errors back to it. comment and
 * support pass the caller's callback straight to the request.
 */
package com.pingan.project.pingan.three.ui.forum;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.ForumItemCommentBean;
import com.pingan.project.pingan.util.AppUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 帖子详情: its comments a page at a time, a new comment, and the like.
 */
public class ForumDetailPresenter {

    static final String FORUM_URL = "https://www.school.example:8090/V3/Forum/";

    private final ForumDetailView view;

    public ForumDetailPresenter(ForumDetailView view) {
        this.view = view;
    }

    /**
     * ForumRequest shares this method. It writes tid into the caller's map, so every call site
     * passes a fresh map.
     */
    static void post(String action, String forumId, LinkedHashMap<String, String> params, BaseCC<?> callback) {
        params.put("tid", forumId);
        ApiClient.request(FORUM_URL + action, AppUtil.buildParams(params), callback);
    }

    public void loadComments() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", view.getPageNum());
        post("get_comment_list", view.getForumId(), params, new BaseCC<ResponseBean>() {
            @Override
            public void onFinish(ResponseBean result) {
                if (result.getStatus() == 200) {
                    // The data field is parsed as a JSON array of comments through a Gson
                    // TypeToken, because a generic list type cannot be passed as a plain class.
                    List<ForumItemCommentBean> comments = new com.google.gson.Gson().fromJson(result.getData(),
                            new com.google.gson.reflect.TypeToken<List<ForumItemCommentBean>>() {}.getType());
                    // An empty page calls onNoData and then still calls onCommentsLoaded with the
                    // empty list.
                    if (comments.isEmpty()) {
                        view.onNoData();
                    }
                    view.onCommentsLoaded(comments);
                } else {
                    // the post is gone
                    view.showMessage(result.getMessage());
                    view.onDataError();
                }
                // onLoadFinished runs after both branches here and again in onError, so the view
                // is told the load has ended on every reply.
                view.onLoadFinished();
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
                view.onLoadFinished();
            }
        });
    }

    public void comment(String text, BaseCC<ResponseBean> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("comment", text);
        post("save_comment", view.getForumId(), params, callback);
    }

    public void support(BaseCC<ResponseBean> callback) {
        post("support", view.getForumId(), new LinkedHashMap<String, String>(), callback);
    }
}
