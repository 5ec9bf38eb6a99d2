/*
 * Drives one class album post, keyed by the photo id the view supplies: loadDetail fetches
 * pictures and counts behind a loading indicator, loadComments fetches the page the view reports,
 * and like and comment post actions. Every request goes through ClassPhotosPresenter.post, so each
 * carries the user token. Server messages show whatever the status; only status 200 changes counts
 * or reloads comments.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.detail;

import android.content.Context;

import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.three.data.bean.CommentBean;
import com.pingan.project.pingan.three.data.bean.PhotoAlbumDetailBean;
import com.pingan.project.pingan.three.ui.classes.class_photos.ClassPhotosPresenter;

/**
 * A class album post: its pictures and counts, its comments by page, a like (once) and new
 * comments.
 */
public class ClassPhotoAlbumDetailPresenter {

    private final Context context;
    private final ClassPhotoAlbumDetailView view;

    public ClassPhotoAlbumDetailPresenter(Context context, ClassPhotoAlbumDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void loadDetail() {
        // hideLoading runs on both outcomes, so the indicator is cleared either way.
        view.showLoading();
        ClassPhotosPresenter.post(context, "ClassPhoto/get_photo_detail", new BaseCC<PhotoAlbumDetailBean.ItemDetailBean>() {
            @Override
            public void onFinish(PhotoAlbumDetailBean.ItemDetailBean result) {
                view.hideLoading();
                view.showDetail(result);
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showMessage(message);
            }
        }, "photo_id", view.getPhotoId());
    }

    public void loadComments() {
        // Comments load without the loading indicator, so they can run beside loadDetail.
        ClassPhotosPresenter.post(context, "ClassPhoto/get_comment_list", new BaseCC<CommentBean>() {
            @Override
            public void onFinish(CommentBean result) {
                view.showComments(result.getList());
            }

            @Override
            public void onError(String message) {
                // A failed load only shows a message; the presenter leaves the view's list as it
                // was.
                view.showMessage(message);
            }
        }, "photo_id", view.getPhotoId(), "page", String.valueOf(view.getPage()));
    }

    public void like() {
        ClassPhotosPresenter.post(context, "ClassPhoto/praise", new BaseCC<ResponseBean>() {
            @Override
            public void onFinish(ResponseBean result) {
                view.showMessage(result.getMessage());
                if (result.getStatus() == 200) {
                    // The count goes up by one locally instead of reloading the detail.
                    view.increaseLikeCount();
                }
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
            }
        }, "photo_id", view.getPhotoId());
    }

    /**
     * A kept comment shows with the first page again.
     */
    public void comment(String text) {
        ClassPhotosPresenter.post(context, "ClassPhoto/save_comment", new BaseCC<ResponseBean>() {
            @Override
            public void onFinish(ResponseBean result) {
                view.showMessage(result.getMessage());
                if (result.getStatus() == 200) {
                    // setPage(1) must come before loadComments, which reads the page when it
                    // builds its request.
                    view.setPage(1);
                    loadComments();
                }
            }

            @Override
            public void onError(String message) {
                view.showMessage(message);
            }
        }, "photo_id", view.getPhotoId(), "comment", text);
    }
}
