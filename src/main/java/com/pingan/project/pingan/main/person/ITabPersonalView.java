/*
 * View contract for the personal tab; it adds nothing to IBaseView.
 */
package com.pingan.project.pingan.main.person;

import com.pingan.project.lib_comm.base.IBaseView;

public interface ITabPersonalView extends IBaseView {
}
