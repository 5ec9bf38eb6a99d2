/*
 * Shows the about screen: the version name, two phone numbers, and entries for the update check,
 * feedback and two web pages. setupViews looks up the views and sends every tap to onClick, which
 * switches on the view id. The version label and the agreement entry open WebViewActivity,
 * feedback opens FeedBackActivity, and the phone entries dial the number shown on screen. The
 * update entry runs a new UpdateChecker.
 */
package com.pingan.project.pingan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.WebViewActivity;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.update.UpdateChecker;
import com.pingan.project.pingan.util.AppInfo;

/**
 * 关于页面
 *
 */
public class AboutActivity extends BaseTitleActivity {

    /**
     * Kept as fields because onClick reads their current text as the number to dial.
     */
    private TextView phone1View, phone2View;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getTitleText() {
        return "关于";
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    private void setupViews() {
        // The version name gets a "v" prefix when shown, so a version name of 2.1.0 displays as
        // v2.1.0.
        TextView versionView = (TextView) findViewById(R.id.tv_setting_check_versionName);
        TextView checkUpdateView = (TextView) findViewById(R.id.tv_setting_check_update);
        TextView feedbackView = (TextView) findViewById(R.id.tv_setting_feedback);
        TextView agreementView = (TextView) findViewById(R.id.tv_setting_user_agreement);
        phone1View = (TextView) findViewById(R.id.tv_setting_phone1);
        phone2View = (TextView) findViewById(R.id.tv_setting_phone2);
        // 初始化数据
        versionView.setText("v" + AppInfo.getVersionName(this));
        // 添加监听
        checkUpdateView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        phone1View.setOnClickListener(this);
        phone2View.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        // The version label also works as the about-us link, so its tap opens the about page in
        // onClick.
        versionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_check_versionName: {
                // 关于我们
                Bundle extras = new Bundle();
                // WebViewActivity gets the page address and title inside one Bundle stored under
                // the extra key "bundle", not as top-level extras.
                extras.putString("url", "http://www.app.example:8090/public/about.html");
                extras.putString("title", "关于我们");
                startActivity(new Intent(this, WebViewActivity.class).putExtra("bundle", extras));
            }
            break;
            case R.id.tv_setting_check_update:
                // 检查更新
                checkUpdate();
                break;
            case R.id.tv_setting_feedback:
                // 意见反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tv_setting_phone1:
                // 拨打电话一
                AppInfo.dialPhone(this, phone1View.getText().toString().trim());
                break;
            case R.id.tv_setting_phone2:
                // 拨打电话二
                AppInfo.dialPhone(this, phone2View.getText().toString().trim());
                break;
            case R.id.tv_setting_user_agreement: {
                // 用户协议
                Bundle extras = new Bundle();
                extras.putString("url", "http://www.app.example:8090/public/agreement.html");
                extras.putString("title", "用户协议");
                startActivity(new Intent(this, WebViewActivity.class).putExtra("bundle", extras));
            }
            break;
        }
    }

    @Override
    public String getPageName() {
        return "AboutActivity";
    }

    private void checkUpdate() {
        // A new checker is built on each tap, and its result is handed to UpdateCallback, which
        // holds this activity.
        new UpdateChecker().check(new UpdateCallback(this));
    }

}
