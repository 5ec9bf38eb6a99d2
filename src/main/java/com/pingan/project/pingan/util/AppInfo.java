/*
 * Static helpers for screens: version and model come from AppUtils, the navigation bar height from
 * a system dimension resource, the login state from the user record UserManager keeps in the
 * preferences, and the nickname is held only in memory for the life of the process.
 */
package com.pingan.project.pingan.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.pingan.project.lib_comm.utils.AppUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.UserMessageBean;

/**
 * 应用信息: version, device, phone calls, the login state.
 */
public class AppInfo {

    private static String nickName;

    public static String getVersionName(Context context) {
        return AppUtils.getVerName(context);
    }

    public static String getPhoneModel() {
        return AppUtils.getSystemModel();
    }

    /**
     * Each subject keeps one of the subject colours.
     */
    public static int getSubjectColor(String subject) {
        int[] colors = {R.color.blue, R.color.orange, R.color.foneblue};
        // String.valueOf turns a null subject into "null", so it still gets a colour, and the same
        // text always maps to the same slot: "a" hashes to 97, and 97 % 3 = 1 picks orange.
        return colors[Math.abs(String.valueOf(subject).hashCode()) % colors.length];
    }

    public static int getNavigationBarHeight(Activity activity) {
        // getIdentifier returns 0 when the system has no such dimension, and the height is then 0.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void dialPhone(Context context, String phone) {
        AppUtils.callPhone(context, phone);
    }

    /**
     * Calls the service hotline.
     */
    public static void contactService(Context context) {
        dialPhone(context, context.getString(R.string.about_phone1));
    }

    public static boolean isLogin(Context context) {
        UserMessageBean user = UserManager.getInstance(context).getUserMessage();
        // A user counts as logged in only when a record exists and its user_fp is non-empty, the
        // same value AppUtil.getToken returns.
        return user != null && user.getUser_fp() != null && !user.getUser_fp().isEmpty();
    }

    /**
     * The exit button is for a logged-in user.
     */
    public static boolean isExitVisible(Context context) {
        return isLogin(context);
    }

    public static void setNickName(String name) {
        nickName = name;
    }

    public static String getNickName() {
        return nickName;
    }

    public static ProgressDialog showLoadingDialog(String title, String msg, boolean isCancelable, Activity activity) {
        return ProgressDialog.show(activity, title, msg, true, isCancelable);
    }
}
