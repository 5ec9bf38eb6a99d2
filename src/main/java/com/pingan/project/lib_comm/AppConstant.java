/*
 * Holds shared keys and codes: keys for stored preferences read through PreferencesUtils, extra
 * names for web-page intents, negative error codes and one error message.
 */
package com.pingan.project.lib_comm;

public class AppConstant {
    /**
     * Not final, so this number can be reassigned at runtime, and every reader sees the latest
     * value.
     */
    public static String PHONE = "4000000000";

    public static final String PREFERENCES_VERSION = "PREFERENCES_VERSION";//版本号
    public static final String PREFERENCES_MAIN_USER_ROLE = "PREFERENCES_MAIN_USER_ROLE";//角色登陆信息
    /**
     * The stored key is the string value, which is spelled differently from the constant name.
     * Saved data is found by the value, so changing it would leave earlier entries unreachable.
     */
    public static final String PREFERENCES_MAIN_INVITE = "PERFERENCES_INVITE";//邀请使用的信息
    public static final String PREFERENCES_MAIN_USER = "PREFERENCES_MAIN_USER";//用户信息

    public static final String PREFERENCES_ONLINE_ANSWER = "PREFERENCES_ONLINE_ANSWER";//在线答疑
    public static final String PREFERENCES_UNKNOWN_CIRCLE = "PREFERENCES_UNKNOWN_CIRCLE";//圈子未读消息
    public static final String PREFERENCES_LEARN_LIVING  = "PREFERENCES_LEARN_LIVING";

    public static final String PREFERENCES_VIDEO_LIST  = "PREFERENCES_VIDEO_LIST";//视频每期的进度
    /**
     * These two keys carry a numeric prefix inside the value. A different prefix makes a different
     * key, so a flag saved under the old one would no longer be read.
     */
    public static final String PREFERENCES_FIRST_VISIT_GUIDE = "500PREFERENCES_FIRST_VISIT_GUIDE";
    public static final String PREFERENCES_FIRST_FLOAT_GUIDE = "500PERFERENCES_FIRST_FLOAT_GUIDE";



    public static final String PREFERENCES_SHOW_PUSH_VOICE  = "PREFERENCES_SHOW_PUSH_VOICE"; //推送是否有声音


    public static final String PREFERENCES_APP_FUNCTION = "AppFunctionList";//首页功能列表

    public static final String PREFERENCES_PHONE = "PREFERENCES_PHONE";  // 电话
    public static final String PREFERENCES_IS_SAVE = "PREFERENCES_IS_SAVE"; // 存储本地
    public static final String PREFERENCES_IS_PUSH = "PREFERENCES_IS_PUSH"; // 是否接受消息推送
    public static final String PREFERENCES_CID = "PREFERENCES_CID";

    public static final String INTENT_WEB_TYPE = "TYPE";//跳转h5类型
    public static final String INTENT_WEB_URL = "URL";  // 网页url地址
    public static final String INTENT_WEB_TITLE = "TITLE";  // 网页标题
    public static final String INTENT_WEB_IMG = "IMG";  // 网页图片
    public static final String INTENT_WEB_DESC = "DESC";  // 网页介绍

    /**
     * All three error codes are negative ints.
     */
    public static final int ERROR_NETWORK_DISABLE = -11;
    public static final int ERROR_NETWORK = -101;
    public static final int ERROR_DATA_PARSE = -102;

    /**
     * The message text means "data parsing error".
     */
    public static final String MSG_ERROR_DATA_PARSE = "数据解析异常";
}
