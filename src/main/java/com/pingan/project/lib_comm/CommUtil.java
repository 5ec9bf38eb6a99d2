/*
 * Signs request parameter maps with an MD5 token, opens the bottom list dialog, reads the stored
 * role and builds progress dialogs. Both signing methods follow one sequence: fill user_fp and rid
 * from stored JSON, stamp timestamp and ctype, sort entries by key, concatenate key=value pairs,
 * append a fixed suffix, hash, and store the hash as token. isParent and isManager go through
 * getUserRoleBean and compare its user type string.
 */
package com.pingan.project.lib_comm;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommUtil {
    /**
     * Modifies params in place and returns the same map. Example with {b=2, a=1}, ctype x and
     * nothing stored: the keys sort as a, b, ctype, rid, timestamp, user_fp, so the hashed text is
     * "a=1b=2ctype=xrid=0timestamp=Tuser_fp=0" plus the suffix, where T is the current seconds. A
     * "token" key already present would be signed too, then overwritten.
     */
    public static LinkedHashMap<String, String> MapToToken(LinkedHashMap<String, String> params, String ctype) {
        Context context = Utils.getContext();
        String rid = null;
        String userfp = null;
        String user_roleStr = PreferencesUtils.getString(context, AppConstant.PREFERENCES_MAIN_USER_ROLE);
        String userStr = PreferencesUtils.getString(context, AppConstant.PREFERENCES_MAIN_USER);

        // Both stored strings must be non-empty. A parse failure or a null bean is caught, and
        // anything read before it is kept; a value still missing falls back to "0" below.
        if(!TextUtils.isEmpty(user_roleStr) && !TextUtils.isEmpty(userStr)){
            try{
                UserBean userBean = new Gson().fromJson(userStr,UserBean.class);
                UserRoleBean userRoleBean = new Gson().fromJson(user_roleStr,UserRoleBean.class);
                rid = userRoleBean.getRid();
                userfp = userBean.getUser_fp();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // A caller-supplied user_fp or rid wins; only absent keys get the stored value or "0".
        if(!params.containsKey("user_fp")){
            params.put("user_fp", TextUtils.isEmpty(userfp) ? "0" : userfp);
        }
        if(!params.containsKey("rid")){
            params.put("rid", TextUtils.isEmpty(rid) ? "0" : rid);
        }

        // timestamp and ctype are always overwritten, even if the caller passed them; the
        // timestamp is in whole seconds.
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("ctype", ctype);

        List<Map.Entry<String, String>> list = new ArrayList<>(params.entrySet());
        // String.compareTo orders keys by UTF-16 code units, so upper-case keys sort before
        // lower-case ones and "a_b" sorts before "ab".
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2
                        .getKey());
            }
        });

        StringBuilder tokens = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, String> entry = list.get(i);
            String key = entry.getKey();
            String value = entry.getValue();
            // Null or empty values are signed as empty and also written back into params, so the
            // sent value matches the signed one. A put on an existing key neither reorders a
            // LinkedHashMap nor affects the list copied above.
            if (TextUtils.isEmpty(value)) {
                value = "";
                params.put(key, value);
            }
            // Array-style keys are signed by their base name, so "ids[0]" and "ids[1]" both
            // contribute "ids=..."; the map keeps the full keys.
            if (key.contains("[") && key.contains("]")) {
                key = key.substring(0, key.indexOf("["));
            }
            tokens.append(key).append("=").append(value);

        }

        // The fixed suffix is part of every signature; changing it changes every token.
        tokens.append("123");

        String token = MD5Util.MD5(tokens.toString());

        // The token is added after hashing, so it is not part of its own input.
        params.put("token", token);

        return params;
    }

    /**
     * Signs exactly as MapToToken does and also returns a query string. Keys appear after bracket
     * stripping and unencoded, values pass through Uri.encode, pairs are joined with "&", and
     * token comes last, e.g. "a=1&b=x%20y&ctype=x&rid=0&timestamp=T&user_fp=0&token=<hash>". The
     * hash covers the raw values while the string carries encoded ones; params is still updated in
     * place.
     */
    public static String getMapToTokenStr(LinkedHashMap<String, String> params, String ctype) {
        Context context = Utils.getContext();
        String rid = null;
        String userfp = null;
        String user_roleStr = PreferencesUtils.getString(context, AppConstant.PREFERENCES_MAIN_USER_ROLE);
        String userStr = PreferencesUtils.getString(context, AppConstant.PREFERENCES_MAIN_USER);

        if(!TextUtils.isEmpty(user_roleStr) && !TextUtils.isEmpty(userStr)){
            try{
                UserBean userBean = new Gson().fromJson(userStr,UserBean.class);
                UserRoleBean userRoleBean = new Gson().fromJson(user_roleStr,UserRoleBean.class);
                rid = userRoleBean.getRid();
                userfp = userBean.getUser_fp();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(!params.containsKey("user_fp")){
            params.put("user_fp", TextUtils.isEmpty(userfp) ? "0" : userfp);
        }
        if(!params.containsKey("rid")){
            params.put("rid", TextUtils.isEmpty(rid) ? "0" : rid);
        }
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        params.put("ctype", ctype);

        List<Map.Entry<String, String>> list = new ArrayList<>(params.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2
                        .getKey());
            }
        });
        StringBuilder tokens = new StringBuilder();
        StringBuilder locationUrl = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Map.Entry<String, String> entry = list.get(i);
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(value)) {
                value = "";
                params.put(key, value);
            }
            if (key.contains("[") && key.contains("]")) {
                key = key.substring(0, key.indexOf("["));
            }
            tokens.append(key).append("=").append(value);
            locationUrl.append(key).append("=").append(Uri.encode(value)).append("&");

        }

        tokens.append("123");
        String token = MD5Util.MD5(tokens.toString());
        params.put("token", token);
        locationUrl.append("token").append("=").append(token);
        return locationUrl.toString();
    }



    public static void showBottomDialogList(FragmentActivity content, ArrayList<String> dataList, BaseBottomListFragment.OnItemClickListener listener){
        BaseBottomListFragment baseBottomListFragment = BaseBottomListFragment.newInstance(dataList);
        // setStyle must come before show(), since DialogFragment applies the style when it creates
        // the dialog.
        baseBottomListFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        baseBottomListFragment.show(content.getSupportFragmentManager(), "MoreDialog");
        // show() only schedules the fragment transaction, and the fragment reads the listener only
        // when a row is tapped, so setting it here is in time.
        baseBottomListFragment.setOnItemClickListener(listener);
    }

    /**
     * Same as above, but highlights row selectPos; -1 highlights none.
     */
    public static void showBottomDialogList(FragmentActivity content,ArrayList<String> dataList,int selectPos,
                                            BaseBottomListFragment.OnItemClickListener listener){
        BaseBottomListFragment baseBottomListFragment = BaseBottomListFragment.newInstance(dataList,selectPos);
        baseBottomListFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        baseBottomListFragment.show(content.getSupportFragmentManager(), "MoreDialog");
        baseBottomListFragment.setOnItemClickListener(listener);
    }

    /**
     * False when no role is stored or it cannot be parsed; otherwise true only for user type "1".
     */
    public static boolean isParent(Context context) {
        UserRoleBean userRoleBean = getUserRoleBean(context);
        if(userRoleBean == null){
            return false;
        }
        return TextUtils.equals("1", userRoleBean.getPajx_user_type());
    }

    @Nullable
    public static UserRoleBean getUserRoleBean(Context context) {
        String userRoleStr = PreferencesUtils.getString(context.getApplicationContext(), AppConstant.PREFERENCES_MAIN_USER_ROLE);
        UserRoleBean userRoleBean = null;
        try {
            userRoleBean = new Gson().fromJson(userRoleStr, UserRoleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userRoleBean;
    }


    /**
     * Returns an unshown dialog, or null for a null context, and the caller shows it. The dialog
     * is indeterminate and can be dismissed by touching outside it.
     */
    public static ProgressDialog getProgress(Context context) {
        if (context == null) {
            return null;
        }

        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("努力加载中");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCanceledOnTouchOutside(true);
        return mProgressDialog;
    }

    /**
     * Shown at once, indeterminate and not cancelable, so the caller must dismiss it.
     */
    public static ProgressDialog UnCancelProgress(Context context) {
        return ProgressDialog.show(context, "", "加载中", true, false);
    }

    /**
     * Same check as isParent, but for user type "3".
     */
    public static boolean isManager(Context context) {
        UserRoleBean userRoleBean = getUserRoleBean(context);
        if(userRoleBean == null){
            return false;
        }
        return TextUtils.equals("3", userRoleBean.getPajx_user_type());
    }
}
