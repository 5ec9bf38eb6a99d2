/*
 * Holds the gallery repository given at construction and hands each image download to it.
 */
package com.pingan.project.lib_homework.homework.photoscan;

import com.pingan.project.lib_comm.remote.DownloadCallBack;

/**
 * Passes the download straight to the repository.
 */
public class GalleryManager {
    private GalleryRepository repository;

    public GalleryManager(GalleryRepository repository) {
        this.repository = repository;
    }

    /**
     * The url and callback go on unchanged.
     */
    public void downPic(String url, DownloadCallBack callBack) {
        repository.downPic(url, callBack);
    }
}
