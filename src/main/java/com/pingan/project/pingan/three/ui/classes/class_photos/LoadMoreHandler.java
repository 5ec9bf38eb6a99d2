/*
 * A load-more handler that advances the screen's page by one before asking the presenter to load
 * it.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Pull up: the next page.
 */
class LoadMoreHandler implements OnLoadMoreListener {
    private final ClassPhotosAct act;

    LoadMoreHandler(ClassPhotosAct act) {
        this.act = act;
    }

    @Override
    public void loadMore() {
        act.page++;
        act.presenter.refresh();
    }
}
