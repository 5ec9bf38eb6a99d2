/*
 * Loading and banner callbacks that SchoolIntroPresenter drives around its banner request.
 */
package com.pingan.project.pingan.three.ui.school.school_intro;

import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;

import java.util.List;

/**
 * 学校简介.
 */
public interface SchoolIntroView {

    void showLoading();

    void hideLoading();

    void showBanners(List<SchoolBannerBean.BannerBean> bannerList);
}
