/*
 * When run, tells the host's refresh layout to refresh automatically, as the list's first load.
 */
package com.pingan.project.pingan.three.ui.school.school_news_fc_show;

/**
 * 首次刷新.
 */
class SchoolNewsInitRunnable implements Runnable {

    private final SchoolNewsAct host;

    SchoolNewsInitRunnable(SchoolNewsAct host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.refreshLayout.autoRefresh();
    }
}
