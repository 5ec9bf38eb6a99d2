/*
 * Wraps each of the post's picture addresses in an ImageItem and opens the zoom view at the tapped
 * position, so the pager index matches the grid cell that was tapped.
 */
package com.pingan.project.pingan.three.ui.forum;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.project.pingan.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击图片: the post's pictures in the picture pager.
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {

    private final ForumDetailAct host;

    PicItemClickListener(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<ImageItem> images = new ArrayList<>();
        for (String picture : host.forumItem.getPic_url()) {
            ImageItem item = new ImageItem();
            // Only sourcePath is filled; the other ImageItem fields keep their defaults.
            item.sourcePath = picture;
            images.add(item);
        }
        host.openImageZoom(position, images);
    }
}
