/*
 * Receives SchoolNewsPresenter's pages: showData replaces the list on refresh, appendData extends
 * it on load-more, and each has its own indicator to stop.
 */
package com.pingan.project.pingan.three.ui.school.school_news_fc_show;

import com.pingan.project.pingan.three.data.bean.SchoolViewBean;

import java.util.List;

/**
 * 学校新闻 / 教师风采 / 校园show 列表.
 */
public interface SchoolNewsView {

    void showData(List<SchoolViewBean> list);

    void showError(String error);

    void stopRefresh();

    void appendData(List<SchoolViewBean> dataList);

    void stopLoadMore();

    int getPageNum();

    void showToast(String msg);
}
