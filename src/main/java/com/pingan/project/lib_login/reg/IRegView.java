package com.pingan.project.lib_login.reg;

import com.pingan.project.lib_comm.base.IBaseView;

/**
 * Registration step one.
 */
public interface IRegView extends IBaseView {

    /**
     * 200: the number is known (a code was sent), 404: a new number, the next step asks for the
     * area.
     */
    void setRegType(int type);

    /**
     * The code was accepted; go on to step two with the phone and code.
     */
    void toRegNext(String phone, String authCode);
}
