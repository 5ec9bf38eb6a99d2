package com.pingan.project.pingan.three.ui.find.parents_class.contract;

/**
 * A parent-class article screen as NewsDetailPresenter drives it.
 */
public interface NewsDetailView {
    String getContentId();

    void showMessage(String toast);

    void onLikeSuccess();

    void onUnlikeSuccess();

    void onFavorSuccess();

    void onUnfavorSuccess();
}
