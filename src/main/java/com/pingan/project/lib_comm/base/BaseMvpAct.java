/*
 * Adds a presenter to BaseAct: beforeInitHead reads intent data, creates the presenter and
 * attaches this activity as its view, and onDestroy detaches it before the base teardown runs.
 */
package com.pingan.project.lib_comm.base;

import android.os.Bundle;

public abstract class BaseMvpAct<B extends BasePresenter<V>, V extends IBaseView> extends BaseAct {

    protected B mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置视图
        initView();


        handleInstanceState(savedInstanceState);
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        // Runs before initPresenter, so values read from the intent are available when the
        // presenter is built.
        getIntentData();

        //初始化presenter
        mPresenter = initPresenter();
        //绑定
        mPresenter.attach((V) this);
    }

    protected void getIntentData() {
    }


    @Override
    protected void onDestroy() {
        //解绑
        mPresenter.detach();
        super.onDestroy();

    }
    //初始化presenter
    protected abstract B initPresenter();

    protected void handleInstanceState(Bundle savedInstanceState) {
    }

    protected void initView() {
    }
}
