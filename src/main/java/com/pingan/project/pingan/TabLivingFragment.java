/*
 * Live class screen: a BaseFragment that inflates fragment_living, sets its head title and asks
 * for a back view.
 */
package com.pingan.project.pingan;

import android.view.View;

import com.pingan.project.lib_comm.base.BaseFragment;

public class TabLivingFragment extends BaseFragment{
    @Override
    protected void initView(View view) {
        setHeadTitle("直播课堂");
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_living;
    }

    @Override
    protected String setTag() {
        return "TabLivingFragment";
    }
}
