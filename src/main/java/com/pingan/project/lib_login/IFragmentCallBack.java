package com.pingan.project.lib_login;

import com.pingan.project.lib_comm.base.BaseFragment;

/**
 * Lets a fragment ask its host to open another fragment under a tag.
 */
public interface IFragmentCallBack {
    /**
     * 跳转回主页
     * */
    public void home();

    public void jump(String tag,BaseFragment baseFragment);
}
