package com.pingan.project.lib_comm.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pingan.project.lib_comm.R;

/**
 * Helpers shared by contact, leave and comment screens: text avatars, a loading dialog and the
 * call and delete confirmations.
 */
public class CommentUtil {

    /**
     * Text avatar backgrounds, picked by the name's hash so one name always gets the same colour.
     */
    private static final int[] AVATAR_BGS = {
            R.drawable.bg_shape_circle_blue,
            R.drawable.bg_shape_circle_orange,
            R.drawable.bg_shape_circle_red
    };

    private CommentUtil() {
    }

    /**
     * True when the text is one or more Chinese characters and nothing else.
     */
    public static boolean checkIsChinese(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * Text for a round avatar: the last two characters of a Chinese name (the given name), or the
     * first letter of any other name, upper-cased. "" for an empty name.
     */
    public static String getAvatarName(String name) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return "";
        }
        name = name.trim();
        if (checkIsChinese(name)) {
            return name.length() > 2 ? name.substring(name.length() - 2) : name;
        }
        return name.substring(0, 1).toUpperCase();
    }

    public static int getBgByName(String name) {
        if (name == null) {
            return AVATAR_BGS[0];
        }
        return AVATAR_BGS[Math.abs(name.hashCode() % AVATAR_BGS.length)];
    }

    /**
     * A loading dialog that the back key can close. The caller shows and dismisses it.
     */
    public static ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Asks before opening the dialer with phone.
     */
    public static void callPhoneDialog(final Context context, final String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "暂无联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(phone)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.callPhone(context, phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Calls back only when the user confirms.
     */
    public static void showDeleteDialog(Context context, final CommentDeleteCallBack callBack) {
        new AlertDialog.Builder(context)
                .setMessage("确定删除这条评论吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.OnCommentDelete();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface CommentDeleteCallBack {
        void OnCommentDelete();
    }
}
