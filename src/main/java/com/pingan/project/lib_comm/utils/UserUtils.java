/*
 * Answers role questions about the signed-in user from a UserRoleBean stored as JSON in
 * preferences. Each Context-taking check reloads and parses that JSON through getUserRoleBean on
 * every call, and returns false when no bean can be loaded. The String overloads hold the raw code
 * comparisons, so they can be used on values that are already known.
 */
package com.pingan.project.lib_comm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pingan.project.lib_comm.bean.UserRoleBean;

public class UserUtils {

    public static boolean isParent(Context context){
        boolean isParent = false;
        UserRoleBean userRoleBean = getUserRoleBean(context);
        if(userRoleBean!=null){
            isParent = isParent(userRoleBean.getPajx_user_type());
        }
        return isParent;
    }
    /**
     * TextUtils.equals handles null, so a missing type gives false rather than throwing.
     */
    public static boolean isParent(String user_type){
        boolean isParent = false;
        if(TextUtils.equals("1",user_type)){
            isParent = true;
        }
        return  isParent;
    }

    /**
     * Checks for type "3" only; the is_manager flag is not consulted here.
     */
    public static boolean isManager(Context context){
        boolean isManager = false;
        UserRoleBean userRoleBean = getUserRoleBean(context);
        if(userRoleBean!=null){
            isManager = TextUtils.equals(userRoleBean.getPajx_user_type(),"3");
        }
        return isManager;
    }

    public static boolean isNormalTeacher(Context context){
        boolean isNormalTeacher = false;
        UserRoleBean userRoleBean = getUserRoleBean(context);
        if(userRoleBean!=null){
            isNormalTeacher = isNormalTeacher(userRoleBean.getPajx_user_type(),userRoleBean.getIs_manager());
        }
        return isNormalTeacher;
    }

    /**
     * Requires type "2" and is_manager exactly "0"; a null or other flag gives false, so such a
     * type "2" user fails this check while isTeacher still returns true.
     */
    public static boolean isNormalTeacher(String user_type,String isManager){
        return TextUtils.equals("2",user_type)&& TextUtils.equals(isManager,"0");
    }

    public static boolean isTeacher(Context context){
        boolean isTeacher = false;
        UserRoleBean userRoleBean = getUserRoleBean(context);
        if(userRoleBean!=null){
            isTeacher = TextUtils.equals("2",userRoleBean.getPajx_user_type());
        }
        return isTeacher;
    }

    /**
     * Gson gives null for a null stored string, and malformed JSON throws an exception that is
     * printed here; both end as null, which all four Context-taking checks treat as no role.
     */
    public static UserRoleBean getUserRoleBean(Context context){
        String user_role_conten = PreferencesUtils.getString(context.getApplicationContext(),
                "PREFERENCES_MAIN_USER_ROLE");
        Gson gson = new Gson();
        try {
            UserRoleBean userRoleBean = gson.fromJson(user_role_conten,UserRoleBean.class);
            return userRoleBean;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
