package com.pingan.project.lib_homework.homework.photoscan;

import com.pingan.project.lib_comm.base.IBaseView;

import okhttp3.ResponseBody;

public interface IGalleryView extends IBaseView {
    /**
     * Receives the downloaded image body, to be written to a file.
     */
    void savePic(ResponseBody responseBody);
}
