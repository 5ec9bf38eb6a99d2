/*
 * Each getVersion call sends one request. Only a reply whose data parses to a numeric
 * android_app_version changes anything: first the stored version, then the dialog if that version
 * is newer and the activity is still open. The activity supplies the context for the version
 * lookups, preferences, dialog and download.
 */
package com.pingan.project.lib_comm.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.bean.AppBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;

import java.util.LinkedHashMap;

/**
 * Quiet update check at start. Asks Com/get_app_version with the installed version code, stores
 * the server's version code under PREFERENCES_VERSION (the red dots in settings and about read
 * it) and offers the download when the server's version is newer. Failures show nothing.
 */
public class AppUpdateUtils {

    private final Activity activity;

    public AppUpdateUtils(Activity activity) {
        this.activity = activity;
    }

    public void getVersion() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Sent as a decimal string; getVerCode yields 0 when the package info cannot be read.
        map.put("version", String.valueOf(AppUtils.getVerCode(activity)));
        HttpUtil.getInstance().getRemoteData("Com/get_app_version", map, new NetCallBack() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onUnify() {
            }

            @Override
            public void onSuccess(String msg, String data) {
                AppBean appBean;
                int serverVersion;
                // Bad JSON, a null reply (Gson returns null, so the getter call throws) or a
                // non-numeric version all land in the catch and return before anything is stored.
                try {
                    appBean = new Gson().fromJson(data, AppBean.class);
                    serverVersion = Integer.parseInt(appBean.getAndroid_app_version().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Stored before the comparison, so an older or equal server version is recorded
                // too.
                PreferencesUtils.putInt(activity, "PREFERENCES_VERSION", serverVersion);
                // With 12 installed, a server version of 13 shows the dialog; 12 or lower does
                // not.
                if (serverVersion > AppUtils.getVerCode(activity) && !activity.isFinishing()) {
                    showUpdateDialog(appBean);
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
            }
        });
    }

    /**
     * Not cancelable; a forced update (android_upgrade_force_flag 1) has no cancel button.
     */
    private void showUpdateDialog(final AppBean appBean) {
        // An empty description falls back to the default tip text.
        String des = TextUtils.isEmpty(appBean.getAndroid_upgrade_desc())
                ? TipConstant.TIP_DEFAULT_UPDATEDES : appBean.getAndroid_upgrade_desc();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.My_UpdateDialog)
                .setTitle("您有新版本升级")
                .setMessage(des)
                .setCancelable(false)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DownloadApk.getInstant().downloadAPK(activity, appBean.getAndroid_app_url());
                        Toast.makeText(activity, "正在为您下载安装包...", Toast.LENGTH_SHORT).show();
                    }
                });
        // Flag 1 leaves only the upgrade button; any other flag adds a button whose null listener
        // just closes the dialog.
        if (appBean.getAndroid_upgrade_force_flag() != 1) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
