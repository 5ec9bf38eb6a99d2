/*
 * Callbacks that TabMainPresenter invokes on the main tab's view when each request finishes: one
 * display method per data set, plus refresh completion, tip counts and an error display.
 */
package com.pingan.project.pingan.main;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.pingan.bean.HotActListBean;
import com.pingan.project.pingan.bean.MainBannerBean;
import com.pingan.project.pingan.bean.MainTipsBean;
import com.pingan.project.pingan.bean.NoticeBoardBean;
import com.pingan.project.pingan.bean.WelfareActInfoBean;

import java.util.List;

public interface ITabMainView extends IBaseView {
    void showBanner(List<MainBannerBean> bannerlist);
    void showNoticeBoard(List<NoticeBoardBean> noticelist);
    void showWelfareActInfo(WelfareActInfoBean welfareActInfo);
    void showHotActList(List<HotActListBean> hotActList);
    /**
     * Called on both success and failure by every presenter request except getTips.
     */
    void completeRefresh();
    void saveTipsNum(MainTipsBean mainTipsBean);
    void showErrorView(String msg);
}
