/*
 * View contract for the second sign-up step; Reg2Presenter calls toLogin after registration
 * succeeds.
 */
package com.pingan.project.lib_login.reg2;

import com.pingan.project.lib_comm.base.IBaseView;

public interface IRegView2 extends IBaseView {
    void toLogin();
}
