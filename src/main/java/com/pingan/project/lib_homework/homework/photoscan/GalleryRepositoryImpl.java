package com.pingan.project.lib_homework.homework.photoscan;

import com.pingan.project.lib_comm.remote.DownloadCallBack;
import com.pingan.project.lib_comm.remote.HttpUtil;

public class GalleryRepositoryImpl implements GalleryRepository {

    @Override
    public void downPic(String url, DownloadCallBack callBack) {
        // A plain GET of the image address; the body is handed back unread.
        HttpUtil.getInstance().downPicFromUrl(url, callBack);
    }
}
