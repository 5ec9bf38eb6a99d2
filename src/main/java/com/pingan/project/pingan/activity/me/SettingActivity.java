/*
 * Runs the settings screen. It binds the views and shows the stored voice and notice preferences
 * on two switches. Clicks and toggles go to one shared SettingClickListener and one shared
 * SettingToggleListener, both built with this activity. Cache clearing goes through
 * showClearCacheDialog, which measures the cache once and hands that figure to the dialog's
 * confirm listener. AppInfo decides whether the exit button shows and supplies the version label.
 */
package com.pingan.project.pingan.activity.me;

import android.app.AlertDialog;
import android.content.Context;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.util.AppInfo;
import com.pingan.project.pingan.util.CacheUtil;
import com.pingan.project.pingan.util.UserManager;

import java.io.File;

public class SettingActivity extends BaseTitleActivity {

    private TextView editPwdText;
    private TextView clearCacheText;
    private SwitchCompat voiceSwitch;
    private SwitchCompat noticeSwitch;
    private TextView aboutText;
    private LinearLayout aboutLayout;
    private Button exitButton;

    /**
     * Field initialisers run at construction, so both listeners exist before initViews attaches
     * them. One instance serves both switches, and one serves all four clickable views.
     */
    private CompoundButton.OnCheckedChangeListener toggleListener = new SettingToggleListener(this);
    private View.OnClickListener clickListener = new SettingClickListener(this);

    @Override
    public String getPageName() {
        return "SettingActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "系统设置";
    }

    @Override
    protected void initViews() {
        bindViews();
    }

    private void bindViews() {
        editPwdText = (TextView) findViewById(R.id.tv_setting_editpwd);
        clearCacheText = (TextView) findViewById(R.id.tv_setting_clear);
        voiceSwitch = (SwitchCompat) findViewById(R.id.switch_setting_voice);
        noticeSwitch = (SwitchCompat) findViewById(R.id.switch_setting_notice);
        aboutText = (TextView) findViewById(R.id.tv_setting_about);
        aboutLayout = (LinearLayout) findViewById(R.id.ll_setting_about);
        exitButton = (Button) findViewById(R.id.btn_setting_exit);
        // The switches get their stored state before the listeners are attached, so this initial
        // setChecked never reaches toggleListener.
        voiceSwitch.setChecked(UserManager.getInstance(this).isVoiceEnabled());
        noticeSwitch.setChecked(UserManager.getInstance(this).isNoticeEnabled());

        editPwdText.setOnClickListener(clickListener);
        clearCacheText.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        voiceSwitch.setOnCheckedChangeListener(toggleListener);
        noticeSwitch.setOnCheckedChangeListener(toggleListener);

        if (!AppInfo.isExitVisible(this)) {
            exitButton.setVisibility(View.GONE);
        }
        // A version name of 2.1.0 is shown as v2.1.0.
        aboutText.setText("v" + AppInfo.getVersionName(this));
    }

    /**
     * Package-private, so other classes in this package can open the dialog. The size shown in the
     * message is the same string handed to CacheClearListener.
     */
    final void showClearCacheDialog() {
        final String cacheSize = calculateCacheSize();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否清除缓存");
        builder.setMessage("缓存共有" + cacheSize);
        builder.setNegativeButton("取消", new CacheCancelListener(this));
        builder.setPositiveButton("确定", new CacheClearListener(this, cacheSize));
        builder.create().show();
    }

    private Context context;

    /**
     * Measures four folders together: databases under the app root path, internal files, the
     * external cache and the internal cache. getExternalCacheDir can return null when shared
     * storage is unavailable, and that value is passed on as it is. If formatting throws, the
     * exception is printed and the result stays "0".
     */
    private String calculateCacheSize() {
        context = this;
        File databasesDir = new File(CacheUtil.getAppRootPath(context)
                + "/databases");
        File filesDir = context.getFilesDir();
        File externalCacheDir = context.getExternalCacheDir();
        File cacheDir = context.getCacheDir();
        String cacheSize = "0";
        try {
            cacheSize = CacheUtil.formatCacheSize(databasesDir, filesDir, externalCacheDir, cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

}
