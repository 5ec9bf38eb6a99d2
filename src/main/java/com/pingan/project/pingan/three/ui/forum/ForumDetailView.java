/*
 * The calls ForumDetailPresenter makes on the post screen: it reads the page and post id and
 * reports comments, empty or failed loads, and messages.
 */
package com.pingan.project.pingan.three.ui.forum;

import com.pingan.project.pingan.three.data.bean.ForumItemCommentBean;

import java.util.List;

/**
 * 帖子详情.
 */
public interface ForumDetailView {

    String getPageNum();

    String getForumId();

    void onCommentsLoaded(List<ForumItemCommentBean> beanList);

    void onLoadFinished();

    void onDataError();

    void onNoData();

    void showMessage(String toast);
}
