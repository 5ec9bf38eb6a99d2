/*
 * A pull-to-refresh handler that resets the screen's page to 1 before reloading, since the
 * presenter reads the page from the view.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Pull down: the first page again.
 */
class ClassPhotosPtrHandler extends PtrDefaultHandler {
    private final ClassPhotosAct act;

    ClassPhotosPtrHandler(ClassPhotosAct act) {
        this.act = act;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        act.page = 1;
        act.presenter.refresh();
    }
}
