/*
 * On a pull down, resets the activity's page counter to 1 and reloads, so the request asks for the
 * first page again.
 */
package com.pingan.project.pingan.three.ui.find.teacher_class;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Pull down: the first page again.
 */
class TeacherClassPtrHandler extends PtrDefaultHandler {
    private final TeacherClassAct act;

    TeacherClassPtrHandler(TeacherClassAct act) {
        this.act = act;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        act.pageNum = 1;
        act.presenter.loadLessons();
    }
}
