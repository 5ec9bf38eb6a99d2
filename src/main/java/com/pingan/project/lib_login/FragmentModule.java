/*
 * Pairs a fragment with its title, exposed both as public fields and through getters.
 */
package com.pingan.project.lib_login;

import com.pingan.project.lib_comm.base.BaseFragment;

public class FragmentModule {
    public BaseFragment fragment;
    public String title;
    public FragmentModule(BaseFragment fragment,String title){
        this.fragment=fragment;
        this.title=title;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
