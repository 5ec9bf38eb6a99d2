package com.pingan.project.lib_personal.setting;

import com.pingan.project.lib_comm.base.BasePresenter;

/**
 * @explain：设置；preferences only, no server calls.
 */
public class SettingPresenter extends BasePresenter<ISettingView> {
}
