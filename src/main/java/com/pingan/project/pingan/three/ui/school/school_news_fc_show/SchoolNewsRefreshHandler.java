/*
 * Forwards the start of a pull-down refresh to the host presenter's refresh, which replaces the
 * shown list with the page it loads.
 */
package com.pingan.project.pingan.three.ui.school.school_news_fc_show;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * 下拉刷新: the first page.
 */
class SchoolNewsRefreshHandler extends PtrDefaultHandler {

    private final SchoolNewsAct host;

    SchoolNewsRefreshHandler(SchoolNewsAct host) {
        this.host = host;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        host.presenter.refresh();
    }
}
