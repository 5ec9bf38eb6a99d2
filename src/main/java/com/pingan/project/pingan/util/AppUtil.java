package com.pingan.project.pingan.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.pingan.bean.UserMessageBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 工具类: request parameters, the progress dialog and the logged-in user's keys.
 */
public class AppUtil {

    /**
     * The parameters as "k=v&...&token=..." signed the way CommUtil signs every request.
     */
    public static String buildParams(Map<String, String> params) {
        return CommUtil.getMapToTokenStr(new LinkedHashMap<>(params), "1");
    }

    /**
     * A progress dialog not yet shown.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog dialog = createProgressDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * The user's token (user_fp); "" before a login.
     */
    public static String getToken(Context context) {
        UserMessageBean user = UserManager.getInstance(context).getUserMessage();
        return user == null || user.getUser_fp() == null ? "" : user.getUser_fp();
    }

    /**
     * The uuid of the role in use; "" without one.
     */
    public static String getUuid(Context context) {
        UserMessageBean user = UserManager.getInstance(context).getUserMessage();
        return user == null || user.getUserRoleMessage() == null ? "" : user.getUserRoleMessage().getPajx_uuid();
    }

    /**
     * Pull down refreshes, pull up loads more.
     */
    public static void initRefreshView(PullToRefreshBase<?> refreshView) {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
