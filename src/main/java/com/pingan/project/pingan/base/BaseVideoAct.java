/*
 * Header and lifecycle base for screens built on FragmentActivity. onCreate runs initBeforeView,
 * sets the subclass layout, registers with AppManager, fills in the header title and back button,
 * then calls initData. It repeats the header handling of BaseTitleActivity but sets no theme and
 * no status-bar tint, while onResume and onPause still report getPageName to the analytics SDK.
 */
package com.pingan.project.pingan.base;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.util.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Extends FragmentActivity directly, so it is not a BaseActivity.
 */
public abstract class BaseVideoAct extends FragmentActivity {
    /**
     * The header views are found by id in onCreate; each is null if the layout lacks its id.
     */
    protected TextView titleText;

    protected TextView rightText;

    protected ImageView backButton;

    protected ImageView rightButton;

    protected RelativeLayout headLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeView();
        setContentView(getLayoutId());
        AppManager.getInstance().addActivity(this);
        titleText = (TextView) findViewById(R.id.tv_head_title);
        rightText = (TextView) findViewById(R.id.iv_head_right);
        backButton = (ImageView) findViewById(R.id.iv_head_back);
        rightButton = (ImageView) findViewById(R.id.iv_head_right2);
        headLayout = (RelativeLayout) findViewById(R.id.rl_head_layout);
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(getTitleText())) {
            titleText.setText(getTitleText());
        }
        // iv_head_back is used in both branches, so every layout must include it.
        if (showBackButton()) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }
        // initData is called last, after the header has been set up.
        initData();
    }

    /**
     * 布局ID
     *
     */
    protected abstract int getLayoutId();

    /**
     * 初始化Views
     *
     */
    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause for the analytics start and end to pair up.
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    public abstract String getPageName();

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    protected void initBeforeView() {

    }


    /**
     * 设置标题
     *  标题文本
     */
    protected void setHeadTitle(String title) {
        // Usable only after onCreate has found titleText.
        titleText.setText(title);
    }

    /**
     * 获取标题文本
     */
    protected String getTitleText() {
        return null;
    }

    /**
     * 是否显示返回按钮
     */
    protected boolean showBackButton() {
        return true;
    }


    /**
     * 提示信息
     *
     *
     */
    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
