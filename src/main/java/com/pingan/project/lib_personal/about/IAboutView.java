package com.pingan.project.lib_personal.about;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.lib_comm.bean.AppBean;

/**
 * 关于
 */
public interface IAboutView extends IBaseView {
    /**
     * Receives the server's latest version, to compare with the installed one.
     */
    void updateVersion(AppBean appBean);
}
