/*
 * Opens the banner pictures in ImageZoomActivity when a banner is tapped, wrapping each banner url
 * in an ImageItem and passing the tapped index.
 */
package com.pingan.project.pingan.three.ui.Banner;

import android.content.Intent;

import com.pingan.project.pingan.activity.ImageZoomActivity;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.listener.OnBannerClickListener;
import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;

import java.util.ArrayList;

/**
 * 点击轮播图: the banners in the picture pager, at the one tapped.
 */
class BannerImageClickHandler implements OnBannerClickListener {

    private final BannerFragment host;

    BannerImageClickHandler(BannerFragment host) {
        this.host = host;
    }

    @Override
    public void onImgClick(int position) {
        // Rebuilt on each tap from the host's current banners in their order, so position indexes
        // this list directly.
        ArrayList<ImageItem> images = new ArrayList<>();
        for (SchoolBannerBean.BannerBean banner : host.getBanners()) {
            ImageItem item = new ImageItem();
            item.sourcePath = banner.getPic_url();
            images.add(item);
        }
        // The extra keys must match those ImageZoomActivity reads.
        host.startActivity(new Intent(host.getActivity(), ImageZoomActivity.class).putExtra("image_list", images)
                .putExtra("current_img_position", position).putExtra("isShowDelete", 1));
    }
}
