/*
 * A screen contract that ClassPhotosPresenter calls: it supplies the page number and receives
 * posts, messages, loading end and removal.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import com.pingan.project.pingan.three.data.bean.ClassPhotoBean;

import java.util.List;

/**
 * 班级相册 screen, as ClassPhotosPresenter drives it.
 */
public interface ClassPhotosView {
    int getPage();

    void showPhotos(List<ClassPhotoBean.ClassPhotoItemBean> list);

    void showMessage(String message);

    void finishLoading();

    void removeItem();
}
