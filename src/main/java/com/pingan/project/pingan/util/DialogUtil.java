package com.pingan.project.pingan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.callback.DataCallback;
import com.pingan.project.pingan.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 请求与对话框: posts a request and hands the whole reply to a DataCallback; parses replies;
 * toasts, list and input dialogs, checks of phone numbers and codes.
 */
public class DialogUtil {

    /** The list or input dialog last shown. */
    private static Dialog dialog;

    public interface InputCallback {
        void onInput(String text);
    }

    /**
     * A signed form POST to url (its host through the campus.server setting), with the older
     * session as ApiClient.withSession adds it. The callback's onResult gets tag and the reply
     * {status, message, data} whatever its status; onError gets tag and the message of a network
     * failure. loadingDialog, when given, shows meanwhile.
     */
    public static void post(Context context, String url, LinkedHashMap<String, String> params, final DataCallback callback,
                            final String tag, final Dialog loadingDialog) {
        ApiClient.withSession(params);
        HttpUtil.getInstance().getRemoteData(ApiClient.serverUrl(url), params, new NetCallBack() {
            @Override
            public void onBefore() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onUnify() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String msg, String data) {
                callback.onResult(tag, reply(200, msg, data));
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                if (code > 0) {
                    callback.onResult(tag, reply(code, msg, data));
                } else {
                    callback.onError(tag, msg);
                }
            }
        });
    }

    private static String reply(int status, String msg, String data) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", status).put("message", msg).put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply.toString();
    }

    /**
     * null when the text is no reply.
     */
    public static ResponseBean parseResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            ResponseBean bean = new ResponseBean();
            bean.setStatus(json.optInt("status"));
            bean.setMessage(json.optString("message"));
            bean.setData(json.optString("data"));
            return bean;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    public static void log(String msg) {
        LogUtil.debug(msg);
    }

    public static void showListDialog(Context context, String title, List<String> items, final AdapterView.OnItemClickListener listener,
                                      boolean cancelable) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(listView).setCancelable(cancelable).show();
    }

    public static void showInputDialog(Context context, String title, String hint, final InputCallback callback) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setPositiveButton("确定", (d, which) -> callback.onInput(editText.getText().toString().trim()))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Closes the list or input dialog last shown.
     */
    public static void dismissDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * true unless the text is a mobile number (11 digits, starting with 1).
     */
    public static boolean isPhoneInvalid(String phone) {
        return phone == null || !phone.matches("1\\d{10}");
    }

    /**
     * An SMS code: 4 to 6 digits.
     */
    public static boolean isAuthCodeValid(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    /**
     * The screen just started slides in from the right.
     */
    public static void afterStartActivity(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
