package com.pingan.project.pingan.three.ui.find.teacher_class;

/**
 * The first load, as a pull down.
 */
class AutoRefreshRunnable implements Runnable {
    private final TeacherClassAct act;

    AutoRefreshRunnable(TeacherClassAct act) {
        this.act = act;
    }

    @Override
    public void run() {
        act.refreshLayout.autoRefresh();
    }
}
