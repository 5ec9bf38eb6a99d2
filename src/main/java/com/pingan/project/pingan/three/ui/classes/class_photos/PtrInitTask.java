package com.pingan.project.pingan.three.ui.classes.class_photos;

/**
 * The first load, as a pull down.
 */
class PtrInitTask implements Runnable {
    private final ClassPhotosAct act;

    PtrInitTask(ClassPhotosAct act) {
        this.act = act;
    }

    @Override
    public void run() {
        act.ptrLayout.autoRefresh();
    }
}
