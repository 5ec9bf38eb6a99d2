/*
 * On a pull up, advances the activity's page counter before asking the presenter to load, because
 * the presenter reads the page from the view.
 */
package com.pingan.project.pingan.three.ui.find.teacher_class;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Pull up: the next page.
 */
class TeacherClassLoadMoreListener implements OnLoadMoreListener {
    private final TeacherClassAct act;

    TeacherClassLoadMoreListener(TeacherClassAct act) {
        this.act = act;
    }

    @Override
    public void loadMore() {
        act.pageNum++;
        act.presenter.loadLessons();
    }
}
