/*
 * Settings screen showing the app version, switches for push notifications and push sound, cache
 * clearing, an about page, logout, and a choice among three WebView cores. Each switch reads and
 * writes its state directly through PreferencesUtils, so the switch images only mirror the stored
 * values. core_type is shared by the label that setCoreStatus shows and by the chooser dialog. The
 * dialog changes it freely but saves it to CORE_TYPE only when confirmed.
 */
package com.pingan.project.lib_personal.setting;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.utils.AppUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_personal.R;

/**
 * @explain：设置
 */
public class SettingActivity extends BaseMvpAct<SettingPresenter, ISettingView> implements ISettingView {
    private TextView tvExit;
    private RelativeLayout rlClearCache;//清除缓存
    private RelativeLayout rlAbout;//关于
    private ImageView ivNoticeSwitch;//开启通知
    private ImageView ivSoundSwitch;//开启声音

    private RelativeLayout rlCore;//WebView内核
    private TextView tvCore;
    private int core_type;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("设置");
        View viewRedDot = findViewById(R.id.view_red);
        tvExit = findViewById(R.id.tvExit);
        rlClearCache = findViewById(R.id.relaClearCache);
        rlAbout = findViewById(R.id.relaAbout);
        TextView tvVersion = findViewById(R.id.tvVersion);
        ivNoticeSwitch = findViewById(R.id.ivNoticeSwitch);
        ivSoundSwitch = findViewById(R.id.ivSoundSwitch);
        rlCore = findViewById(R.id.rl_core);
        tvCore = findViewById(R.id.tv_core);

        tvVersion.setText(AppUtils.getVerName(mContext));
        //判断是否有新版本，显示小红点
        if (PreferencesUtils.getInt(mContext, "PREFERENCES_VERSION", 0) > AppUtils.getVerCode(mContext)) {
            // The dot appears only when a stored version code is above the installed one; with
            // nothing stored, the default 0 keeps it hidden.
            viewRedDot.setVisibility(View.VISIBLE);
        }

        // Both push settings default to on, so a fresh install shows both switches on; the click
        // handlers use the same defaults.
        if (PreferencesUtils.getBoolean(mContext, "PREFERENCES_IS_PUSH", true)) {
            ivNoticeSwitch.setImageResource(R.drawable.ic_switch_on);
        } else {
            ivNoticeSwitch.setImageResource(R.drawable.ic_switch_off);
        }

        if (PreferencesUtils.getBoolean(mContext, "PREFERENCES_SHOW_PUSH_VOICE", true)) {
            ivSoundSwitch.setImageResource(R.drawable.ic_switch_on);
        } else {
            ivSoundSwitch.setImageResource(R.drawable.ic_switch_off);
        }

        initListener();

        // setCoreStatus maps 0, 1 and 2 to labels and leaves the text unchanged for any other
        // value.
        core_type = PreferencesUtils.getInt(mContext, "CORE_TYPE", 0);
        setCoreStatus();
    }

    /**
     * 设置当前WebView内核状态
     */
    private void setCoreStatus() {
        switch (core_type) {
            case 0:
                tvCore.setText(getResources().getString(R.string.setting_original));
                break;
            case 1:
                tvCore.setText(getResources().getString(R.string.setting_x5));
                break;
            case 2:
                tvCore.setText(getResources().getString(R.string.setting_agent));
                break;
        }
    }

    private void initListener() {
        ivNoticeSwitch.setOnClickListener(view -> {
            // Each toggle reads the stored value again at click time instead of trusting the
            // image, then flips both the image and the preference.
            if (PreferencesUtils.getBoolean(mContext, "PREFERENCES_IS_PUSH", true)) {
                ivNoticeSwitch.setImageResource(R.drawable.ic_switch_off);
                PreferencesUtils.putBoolean(mContext, "PREFERENCES_IS_PUSH", false);
            } else {
                ivNoticeSwitch.setImageResource(R.drawable.ic_switch_on);
                PreferencesUtils.putBoolean(mContext, "PREFERENCES_IS_PUSH", true);
            }
        });

        ivSoundSwitch.setOnClickListener(view -> {
            if (PreferencesUtils.getBoolean(mContext, "PREFERENCES_SHOW_PUSH_VOICE", true)) {
                ivSoundSwitch.setImageResource(R.drawable.ic_switch_off);
                PreferencesUtils.putBoolean(mContext, "PREFERENCES_SHOW_PUSH_VOICE", false);
            } else {
                ivSoundSwitch.setImageResource(R.drawable.ic_switch_on);
                PreferencesUtils.putBoolean(mContext, "PREFERENCES_SHOW_PUSH_VOICE", true);
            }
        });

        tvExit.setOnClickListener(view -> startToLogin());

        rlClearCache.setOnClickListener(view -> {
            chearCache();
        });

        rlAbout.setOnClickListener(view -> {
            // Opens the about page by its ARouter path, which must match the route registered for
            // that screen.
            ARouter.getInstance().build("/personal/About").navigation();
        });

        //WebView内核切换
        rlCore.setOnClickListener(v -> {
            chooseWebViewCore();
        });
    }

    private void chearCache() {
        try {
            // The size string is computed once, before the dialog opens, and both the message and
            // the confirm branch use that snapshot.
            final String totalCacheSize = ClearCacheUtil.getTotalCacheSize(mContext);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("是否清除缓存");
            builder.setMessage("缓存共有" + totalCacheSize);

            builder.setNegativeButton("取消", (dialogInterface, i) -> {
            });

            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                // Clearing is skipped only when the snapshot equals exactly "0.0Byte", so this
                // depends on the string format ClearCacheUtil returns for an empty cache.
                if (!totalCacheSize.equals("0.0Byte")) {

                    ClearCacheUtil.clearAllCache(mContext);
                    T("清除成功");
                } else {
                    T("缓存已清除");
                }
            });
            builder.create().show();
        } catch (Exception e) {
            // Any failure while measuring the cache or building the dialog is only logged, and no
            // dialog appears.
            e.printStackTrace();
        }
    }

    /**
     * 切换WebView内核
     */
    private void chooseWebViewCore() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("WebView加载内核");

            View view = LayoutInflater.from(mContext).inflate(R.layout.web_core_layout, null, false);
            builder.setView(view);
            // With cancelable off, back presses and outside touches do not close the chooser; only
            // its two buttons do.
            builder.setCancelable(false);

            RelativeLayout rl_original = view.findViewById(R.id.rl_original);
            RelativeLayout rl_x5 = view.findViewById(R.id.rl_x5);
            RelativeLayout rl_agent = view.findViewById(R.id.rl_agent);
            RadioButton rb_original_check = view.findViewById(R.id.rb_original_check);
            RadioButton rb_x5_check = view.findViewById(R.id.rb_x5_check);
            RadioButton rb_agent_check = view.findViewById(R.id.rb_agent_check);

            // Read again from preferences, so a choice left in the field by an earlier cancel is
            // dropped before the radio buttons are set.
            core_type = PreferencesUtils.getInt(mContext, "CORE_TYPE", 0);
            switch (core_type) {
                case 0:
                    rb_original_check.setChecked(true);
                    rb_x5_check.setChecked(false);
                    rb_agent_check.setChecked(false);
                    break;
                case 1:
                    rb_original_check.setChecked(false);
                    rb_x5_check.setChecked(true);
                    rb_agent_check.setChecked(false);
                    break;
                case 2:
                    rb_original_check.setChecked(false);
                    rb_x5_check.setChecked(false);
                    rb_agent_check.setChecked(true);
                    break;
            }

            // Row clicks set each radio button by hand so exactly one stays checked, and they only
            // update the field; nothing is stored yet.
            rl_original.setOnClickListener(v -> {
                core_type = 0;
                rb_original_check.setChecked(true);
                rb_x5_check.setChecked(false);
                rb_agent_check.setChecked(false);
            });

            rl_x5.setOnClickListener(v -> {
                core_type = 1;
                rb_original_check.setChecked(false);
                rb_x5_check.setChecked(true);
                rb_agent_check.setChecked(false);
            });

            rl_agent.setOnClickListener(v -> {
                core_type = 2;
                rb_original_check.setChecked(false);
                rb_x5_check.setChecked(false);
                rb_agent_check.setChecked(true);
            });

            // Cancel writes nothing, leaving CORE_TYPE and the label as they were.
            builder.setNegativeButton("取消", (dialogInterface, i) -> {
            });

            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                // Confirm saves the field and refreshes the label; for example, picking the second
                // row stores 1 and shows the setting_x5 text.
                PreferencesUtils.putInt(mContext, "CORE_TYPE", core_type);
                setCoreStatus();
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

}
