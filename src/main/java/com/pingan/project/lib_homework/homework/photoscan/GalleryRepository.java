package com.pingan.project.lib_homework.homework.photoscan;

import com.pingan.project.lib_comm.remote.DownloadCallBack;

/**
 * Fetches one image by its absolute URL.
 */
public interface GalleryRepository {
    void downPic(String url, DownloadCallBack callBack);
}
