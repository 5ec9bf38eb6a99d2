/*
 * Maps a user type code to its role name; null, or any code other than "1", "2" or "3", gives an
 * empty string.
 */
package com.pingan.project.pingan;

/**
 * 用户类型的名称 (pajx_user_type: 1 家长, 2 老师, 3 管理者).
 */
public class UserRoleNames {

    public static String getName(String userType) {
        if ("1".equals(userType)) {
            return "家长";
        } else if ("2".equals(userType)) {
            return "老师";
        } else if ("3".equals(userType)) {
            return "管理者";
        }
        return "";
    }
}
