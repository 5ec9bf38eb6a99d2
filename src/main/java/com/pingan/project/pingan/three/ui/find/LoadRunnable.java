package com.pingan.project.pingan.three.ui.find;

/**
 * The first load, as a pull down.
 */
class LoadRunnable implements Runnable {
    private final NewsCommentListFragment fragment;

    LoadRunnable(NewsCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
