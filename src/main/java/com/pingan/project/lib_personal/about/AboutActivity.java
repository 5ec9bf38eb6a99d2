/*
 * Shows the About screen: the installed version name, a red marker when a newer version code was
 * saved earlier, and rows that check for updates, open feedback, dial the service phone, or open
 * the agreement and about pages in a web view. An update check starts with a click and goes
 * through AboutPresenter.getVersion. The presenter answers by calling updateVersion with the
 * server's AppBean. If that version code is above the installed one, update builds a dialog that
 * cannot be cancelled, and its confirm button starts the APK download.
 */
package com.pingan.project.lib_personal.about;

import android.app.Dialog;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pingan.project.lib_comm.AppConstant;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.bean.AppBean;
import com.pingan.project.lib_comm.utils.AppUtils;
import com.pingan.project.lib_comm.utils.DensityUtils;
import com.pingan.project.lib_comm.utils.DownloadApk;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_personal.R;

/**
 * 关于
 */
public class AboutActivity extends BaseMvpAct<AboutPresenter, IAboutView> implements IAboutView {
    private RelativeLayout llCheckUpdate;
    private RelativeLayout llFeedback;
    private RelativeLayout llAbout;
    private TextView tvVersion;
    private TextView tvServicePhone;
    private TextView tvAgreement;
    /**
     * Text for the update dialog, reassigned on every update call: either the server's description
     * or a fixed fallback message.
     */
    private String des;//更新描述

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected AboutPresenter initPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("关于");
        View view_red = findViewById(R.id.view_red);
        tvVersion = findViewById(R.id.tvVersion);
        llCheckUpdate = findViewById(R.id.llCheckUpdate);
        llFeedback = findViewById(R.id.llFeedback);
        llAbout = findViewById(R.id.llAbout);
        tvServicePhone = findViewById(R.id.tvServicePhone);
        tvAgreement = findViewById(R.id.tvAgreement);

        // The saved code defaults to 0 when absent, so the red marker shows only when a saved code
        // is strictly greater than the installed one; saved 12 with installed 11 shows it, saved
        // 11 does not.
        int versionCode = PreferencesUtils.getInt(mContext, "PREFERENCES_VERSION", 0);
        if (versionCode > AppUtils.getVerCode(mContext)) {
            view_red.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    private void initListener() {
        // The label shows the version name, while every comparison in this class uses the integer
        // version code.
        tvVersion.setText(AppUtils.getVerName(mContext));

        llCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result does not come back here; the presenter delivers it later through
                // updateVersion.
                mPresenter.getVersion(AppUtils.getVerCode(AboutActivity.this));
            }
        });
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/personal/Feedback").navigation();
            }
        });

        tvServicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.callPhone(mContext, AppConstant.PHONE);
            }
        });

        tvAgreement.setOnClickListener((view)->{
            skip2WebView("用户协议及隐私政策", "https://app.example/app_api_v4/index.php/"+"Public/agreement.html", "", "", "");
        } );
        llAbout.setOnClickListener((view)->{
            skip2WebView("关于我们", "https://app.example/app_api_v4/index.php/"+"Public/about.html", "", "", "");
        } );

    }


    /**
     * A null or empty server version ends with no message. Otherwise the string is parsed as an
     * integer and compared with the installed code: "15" against 14 opens the dialog, and "14"
     * against 14 shows the already-latest toast.
     */
    @Override
    public void updateVersion(AppBean appBean) {
        String app_version = appBean.getAndroid_app_version();
        if (app_version == null || "".equals(app_version))
            return;
        else if (Integer.parseInt(app_version) > AppUtils.getVerCode(mContext)) {//判断是否需要更新版本
            update(appBean);
        } else {
            T("当前为最新版本");
        }
    }

    private void update(final AppBean appBean) {
        final Dialog dialog = new Dialog(mContext, R.style.My_UpdateDialog);
        // A null or empty server description falls back to the fixed upgrade text.
        if (TextUtils.isEmpty(appBean.getAndroid_upgrade_desc())) {
            des = "新版本来了,全新体验，赶紧升级吧！";
        } else {
            des = appBean.getAndroid_upgrade_desc();
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_myupdate, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("您有新版本升级");
        TextPaint tp = tvTitle.getPaint();
        tp.setFakeBoldText(true);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        tvDesc.setText(des);
        TextView tvUpdate = (TextView) view.findViewById(R.id.tvUpdate);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        dialog.setContentView(view);
        // Back press and outside touches do not close it, so only the update or cancel button
        // dismisses the dialog.
        dialog.setCancelable(false);

        tvUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The download helper takes a BaseAct, so mContext must be one here or the cast
                // throws ClassCastException; the dialog closes before the toast appears.
                DownloadApk.getInstant().downloadAPK((BaseAct) mContext, appBean.getAndroid_app_url());
                dialog.dismiss();
                T("正在为您下载安装包...");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A zero dp offset leaves the dialog at the centre position set by the gravity above.
        lp.y = DensityUtils.dp2px(mContext, 0);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

}
