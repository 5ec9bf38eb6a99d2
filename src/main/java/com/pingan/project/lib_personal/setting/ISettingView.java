package com.pingan.project.lib_personal.setting;

import com.pingan.project.lib_comm.base.IBaseView;

/**
 * @explain：设置；the screen sends no request, so nothing beyond the base view.
 */
public interface ISettingView extends IBaseView {
}
