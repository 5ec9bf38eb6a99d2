/*
 * Sets the subclass layout, hides the status and navigation bars with sticky immersive mode, and
 * registers the activity with AppManager. It then calls initData, so subclasses find their views
 * already inflated.
 */
package com.pingan.project.pingan.base;

import android.os.Bundle;
import android.view.View;

import com.pingan.project.pingan.util.AppManager;

/**
 * 全屏BaseActivity
 */
public abstract class BaseFullScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        //隐藏状态栏和导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        AppManager.getInstance().addActivity(this);
        initData();
    }

    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

}
