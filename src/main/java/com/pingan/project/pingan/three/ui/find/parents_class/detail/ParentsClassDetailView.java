package com.pingan.project.pingan.three.ui.find.parents_class.detail;

/**
 * The video screen of a parent-class item or a teacher-class lesson, as
 * ParentsClassDetailPresenter drives it.
 */
public interface ParentsClassDetailView {
    String getContentId();

    void showToast(String msg);

    void onLike();

    void onFavor();

    void onCancelLike();

    void onCancelFavor();
}
