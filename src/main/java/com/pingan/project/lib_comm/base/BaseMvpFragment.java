/*
 * Creates the presenter in the initBeforeHead hook, before the toolbar and initView run, so
 * initView can already use it; onDetach detaches it.
 */
package com.pingan.project.lib_comm.base;

/*
支持MVP的fragment
* */
public abstract class BaseMvpFragment<P extends BasePresenter<V>, V extends IBaseView> extends BaseFragment {
    protected P mPresenter;

    @Override
    protected void initBeforeHead() {
        //初始化presenter
        mPresenter = initPresenter();
        //绑定
        mPresenter.attach((V) this);


    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPresenter.detach();
    }

    protected abstract P initPresenter();

}
