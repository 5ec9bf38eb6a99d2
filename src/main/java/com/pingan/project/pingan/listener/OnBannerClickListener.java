package com.pingan.project.pingan.listener;

/**
 * 轮播图点击: position is the banner's index.
 */
public interface OnBannerClickListener {
    void onImgClick(int position);
}
