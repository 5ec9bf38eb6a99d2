/*
 * Gives titled screens a shared header and lifecycle. onCreate applies the app theme, runs the
 * initBeforeView hook, sets the subclass layout, tints the status bar, registers with AppManager,
 * wires the header views and only then calls initViews. Subclasses supply the layout, the view
 * set-up and a page name, which onResume and onPause report to the analytics SDK as page start and
 * page end. getResources is overridden so that every lookup runs with a default configuration.
 */
package com.pingan.project.pingan.base;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.callback.DataCallback;
import com.pingan.project.pingan.util.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 带标题 BaseActivity
 *
 */
public abstract class BaseTitleActivity extends BaseActivity implements View.OnClickListener, DataCallback {

    /**
     * The header views are found by id in onCreate; each is null before setContentView, or if the
     * layout lacks its id.
     */
    public TextView titleText;

    protected TextView rightText;

    protected ImageView backButton;

    protected ImageView rightButton;

    protected RelativeLayout headLayout;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, since views take their styling when they are
        // inflated.
        setTheme(R.style.AppTheme);
        // A hook that runs before the layout exists, for work that has to happen before inflation.
        initBeforeView();
        setContentView(getLayoutId());
        // Makes the status bar translucent on API 19 and above, and tints it through
        // StatusBarHelper.
        applyStatusBar();
        AppManager.getInstance().addActivity(this);
        titleText = (TextView) findViewById(R.id.tv_head_title);
        rightText = (TextView) findViewById(R.id.iv_head_right);
        backButton = (ImageView) findViewById(R.id.iv_head_back);
        rightButton = (ImageView) findViewById(R.id.iv_head_right2);
        headLayout = (RelativeLayout) findViewById(R.id.rl_head_layout);
        // A null or empty title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(getTitleText())) {
            titleText.setText(getTitleText());
        }
        // backButton is used in both branches, so every subclass layout must include iv_head_back.
        if (showBackButton()) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The back arrow behaves like the system back key, so an override of
                    // onBackPressed covers both.
                    onBackPressed();
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }
        if (isAltStatusBar()) {
        }
        // initViews runs last, so subclasses can rely on the header fields being set.
        initViews();
    }

    public void onRightClick() {

    }

    /**
     * Switches the header to dark text on grey with a black back icon; call it only after
     * onCreate, because it uses the header fields.
     */
    public void applyLightTitleStyle() {
        titleText.setTextColor(getResources().getColor(R.color.black3_1));
        headLayout.setBackgroundResource(R.color.grey);
        backButton.setImageResource(R.drawable.nav_back_icon_black);
    }

    public boolean isAltStatusBar() {

        return false;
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
    protected abstract void initViews();

    @Override
    public void onResume() {
        super.onResume();
        // getPageName must return the same name here and in onPause, so the analytics start and
        // end events pair up.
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

    public void applyStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(true);
        }
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        if (isAltStatusBar()) {
            statusBarHelper.setStatusBarTintResource(R.color.foneblue);
        } else {
            statusBarHelper.setStatusBarTintResource(R.color.foneblue);
        }
    }

    /**
     * Reverses applyStatusBar by clearing the translucent flag and turning tinting off.
     */
    public void restoreStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(false);
        }
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(false);
        if (isAltStatusBar()) {
            statusBarHelper.setStatusBarTintResource(R.color.grey);
        } else {
            statusBarHelper.setStatusBarTintResource(R.color.foneblue);
        }
    }

    @TargetApi(19)
    private void setTranslucentFlag(boolean val) {
        // Reads the window's current attributes, changes one flag and writes them back; editing
        // winParams alone would not reach the window.
        Window w = getWindow();
        WindowManager.LayoutParams winParams = w.getAttributes();
        if (val) {
            // OR sets the translucent bit, and AND with its complement clears only that bit, so
            // other window flags are kept.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        w.setAttributes(winParams);
    }

    /**
     * 设置标题
     *  标题文本
     */
    protected void setHeadTitle(String title) {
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

    @Override
    public void onResult(String url, String data) {
    }

    @Override
    public void onError(String url, String data) {
    }

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every call, so a font scale chosen in system
        // settings goes back to 1.0 and text keeps its designed size.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
