/*
 * Callbacks through which SchoolPresenter shows banners, tools, forum items and counts, and closes
 * the refresh or load-more indicator.
 */
package com.pingan.project.pingan.three.ui.school;

import com.pingan.project.pingan.bean.MainToolBean;
import com.pingan.project.pingan.three.data.bean.ForumBean;
import com.pingan.project.pingan.three.data.bean.OtherToolBean;
import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;

import java.util.List;

/**
 * 学校/班级页 (SchoolFragment).
 */
public interface SchoolView {

    void showMessage(String type);

    void showBanners(List<SchoolBannerBean.BannerBean> bannerBeans);

    void showMainTools(List<MainToolBean> tools);

    void showClassTools(List<OtherToolBean> tools);

    void showForumItems(List<ForumBean.ForumItemBean> items);

    void stopRefresh();

    void finishLoadMore();

    void showToast(String text);

    /**
     * Returned as text; the presenter sends it as the page parameter and treats "1" as the first
     * page.
     */
    String getPageNumber();

    void setForumCount(String formCount);

    void updateLastToolImage(String url);
}
