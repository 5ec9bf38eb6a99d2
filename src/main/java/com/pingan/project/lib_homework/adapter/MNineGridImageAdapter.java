/*
 * Supplies the image cells of the nine-image grid in homework rows. Each URL is loaded through
 * BaseImageUtils with bg_default_logo, and tapping an image opens the gallery route with the
 * tapped index and the full URL list.
 */
package com.pingan.project.lib_homework.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageViewAdapter;
import com.pingan.project.lib_homework.R;

import java.util.ArrayList;
import java.util.List;

/**
* @brief 朋友圈样式的gridview 适配器
*/

public class MNineGridImageAdapter extends NineGridImageViewAdapter<String> {
    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String url) {
        BaseImageUtils.setImage(context, url, 100, R.drawable.bg_default_logo, imageView);
    }

    @Override
    protected ImageView createImageView(Context context) {
        return super.createImageView(context);
    }

    @Override
    protected void onItemImageClick(Context context, int index, List<String> list) {
        // The list is cast to ArrayList to pass it as an extra, so the grid must be given an
        // ArrayList or a tap throws ClassCastException.
        ARouter.getInstance()
                .build("/hw/HomeworkGallery")
                .withInt("position", index)
                .withStringArrayList("IMG_LIST", (ArrayList<String>) list)
                .navigation();
    }
}
