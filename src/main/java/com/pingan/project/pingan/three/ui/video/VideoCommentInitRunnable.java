package com.pingan.project.pingan.three.ui.video;

/**
 * The first load, as a pull down.
 */
class VideoCommentInitRunnable implements Runnable {
    private final VideoCommentList act;

    VideoCommentInitRunnable(VideoCommentList act) {
        this.act = act;
    }

    @Override
    public void run() {
        act.refreshLayout.autoRefresh();
    }
}
