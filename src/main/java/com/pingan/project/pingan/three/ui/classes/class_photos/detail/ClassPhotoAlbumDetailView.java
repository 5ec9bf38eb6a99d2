/*
 * Declares what a presenter reads from the album post screen (the post id and the comment page)
 * and what it pushes back: details, comments, a like, messages and loading.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.detail;

import com.pingan.project.pingan.three.data.bean.CommentBean;
import com.pingan.project.pingan.three.data.bean.PhotoAlbumDetailBean;

import java.util.List;

/**
 * One class album post, as ClassPhotoAlbumDetailPresenter drives it.
 */
public interface ClassPhotoAlbumDetailView {
    String getPhotoId();

    void showDetail(PhotoAlbumDetailBean.ItemDetailBean bean);

    void showComments(List<CommentBean.CommentItemBean> list);

    void increaseLikeCount();

    /**
     * The screen owns the page number, so paging state is read and written only through getPage
     * and setPage.
     */
    int getPage();

    void setPage(int page);

    void showMessage(String message);

    void showLoading();

    void hideLoading();
}
