package com.pingan.project.pingan.three.ui.classes.class_photos.send_photo;

import com.pingan.project.pingan.bean.ImageItem;

import java.util.List;

/**
 * The send screen of class photos, as SendPhotoPresenter drives it.
 */
public interface SendPhotoView {
    String getDescription();

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    /** The photos to send, as kept. */
    List<ImageItem> loadPhotos();

    /** Sent: the kept photos are cleared and the screen closes. */
    void clearAlbug();
}
