package com.pingan.project.lib_personal.feedback;

import com.pingan.project.lib_comm.base.IBaseView;

public interface IFeedBackView extends IBaseView {
    /**
     * The feedback was sent; the screen closes.
     */
    void onFinish();
}
