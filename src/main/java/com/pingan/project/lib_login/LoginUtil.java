/*
 * Helpers shared by the login screens; callPhone passes the fixed support number to AppUtils.
 */
package com.pingan.project.lib_login;

import android.content.Context;

import com.pingan.project.lib_comm.AppConstant;
import com.pingan.project.lib_comm.utils.AppUtils;

/**
 * 登录模块共用的小工具
 */
public class LoginUtil {

    /**
     * 拨打客服电话：打开拨号盘并填好 AppConstant.PHONE
     */
    public static void callPhone(Context context) {
        AppUtils.callPhone(context, AppConstant.PHONE);
    }
}
