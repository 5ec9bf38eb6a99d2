/*
 * On a pull down, resets the comment page to 1 and reloads, so the presenter asks for the first
 * page again.
 */
package com.pingan.project.pingan.three.ui.forum;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 下拉刷新: the first page of comments.
 */
class RefreshHandler extends PtrDefaultHandler {

    private final ForumDetailAct host;

    RefreshHandler(ForumDetailAct host) {
        this.host = host;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        host.pageIndex = 1;
        host.presenter.loadComments();
    }
}
