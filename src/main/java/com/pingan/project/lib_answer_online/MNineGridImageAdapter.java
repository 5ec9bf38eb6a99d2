/*
 * Nine-grid image adapter for string URLs. It loads each URL into its cell at the cell's current
 * size, using the default logo as the placeholder. A tap on any cell opens the
 * "/hw/HomeworkGallery" route, starting at the tapped index with the whole URL list.
 */
package com.pingan.project.lib_answer_online;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.view.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MNineGridImageAdapter extends NineGridImageViewAdapter<String> {

    @Override
    protected void displayImage(Context context, ImageView imageView, String url) {
        // The target size comes from getWidth/getHeight, so a cell that has not been laid out yet
        // reports 0 for both.
        BaseImageUtils.setImage(context, url, imageView.getWidth(), imageView.getHeight(), R.drawable.bg_default_logo, imageView);
    }

    @Override
    protected ImageView createImageView(Context context) {
        return super.createImageView(context);
    }

    @Override
    protected void onItemImageClick(Context context, int index, List<String> list) {
        // The cast requires the list handed in to actually be an ArrayList, or it throws
        // ClassCastException before navigating.
        ARouter.getInstance().build("/hw/HomeworkGallery")
                .withInt("position", index)
                .withStringArrayList("IMG_LIST", (ArrayList<String>) list)
                .navigation();
    }
}
