/*
 * Reuses NewsDetailPresenter's like, favour and comment calls by adapting its own view to
 * NewsDetailView. It adds two reads keyed by an id: the content's like and favour state, and a
 * lesson's detail. Both reads go through request, which sends the user token and one id under the
 * given key. Errors from either read are shown as toasts.
 */
package com.pingan.project.pingan.three.ui.find.parents_class.detail;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.lib_comm.remote.Api;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.ui.find.parents_class.contract.NewsDetailPresenter;
import com.pingan.project.pingan.three.ui.find.parents_class.contract.NewsDetailView;
import com.pingan.project.pingan.util.AppUtil;

import java.util.LinkedHashMap;

/**
 * A parent-class video's state (liked, favoured) and its like, favour and comments, as the
 * article's NewsDetailPresenter does them; a teacher-class lesson's viewing.
 */
public class ParentsClassDetailPresenter extends NewsDetailPresenter {

    /**
     * Kept here because the superclass holds only the adapter, and the two reads need view methods
     * the adapter does not expose.
     */
    private final ParentsClassDetailView view;

    public ParentsClassDetailPresenter(final ParentsClassDetailView view) {
        // Each NewsDetailView call is forwarded to the matching view method; for example,
        // onUnlikeSuccess becomes onCancelLike.
        super(new NewsDetailView() {
            @Override
            public String getContentId() {
                return view.getContentId();
            }

            @Override
            public void showMessage(String toast) {
                view.showToast(toast);
            }

            @Override
            public void onLikeSuccess() {
                view.onLike();
            }

            @Override
            public void onUnlikeSuccess() {
                view.onCancelLike();
            }

            @Override
            public void onFavorSuccess() {
                view.onFavor();
            }

            @Override
            public void onUnfavorSuccess() {
                view.onCancelFavor();
            }
        });
        // Assigned after super, which must come first; the adapter reads the view through the
        // captured parameter, not through this field.
        this.view = view;
    }

    /**
     * The item as the server has it now: shows whether this user likes and keeps it.
     */
    public void requestDetail(String id) {
        request("PaClass/get_paclass_content", "aid", id, new BaseCC<JsonObject>() {
            @Override
            public void onFinish(JsonObject result) {
                // Only "1" turns a state on. Any other value leaves the view as it is, so this
                // read never calls onCancelLike or onCancelFavor.
                if ("1".equals(result.get("support_status").getAsString())) {
                    view.onLike();
                }
                if ("1".equals(result.get("favor_status").getAsString())) {
                    view.onFavor();
                }
            }

            @Override
            public void onError(String message) {
                view.showToast(message);
            }
        });
    }

    /**
     * Counts the lesson as seen by this user.
     */
    public void requestLessonDetail(Context context, String lessonId) {
        // The reply's content is not read; only a failure reaches the user.
        request("TeaLesson/get_old_lesson_detail", "lesson_id", lessonId, new BaseCC<JsonObject>() {
            @Override
            public void onFinish(JsonObject result) {
            }

            @Override
            public void onError(String message) {
                view.showToast(message);
            }
        });
    }

    private void request(String path, String key, String id, BaseCC<JsonObject> callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_fp", AppUtil.getToken(BaseApp.getContext()));
        // The key differs per call: aid for content, lesson_id for lessons.
        params.put(key, id);
        ApiClient.request(Api.NET_BASE + path, AppUtil.buildParams(params), callback);
    }
}
