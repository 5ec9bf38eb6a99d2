/*
 * Keeps the logged-in user, cached lists and settings in the app's preferences through
 * PreferencesUtils, with objects and lists stored as Gson JSON. One instance per application
 * context is reused. Each getter reads and parses the stored value on every call, so a returned
 * object is a new copy, and changes to it are kept only when passed to the matching setter. An
 * empty string stands for no value: it reads back as null for the user and as an empty list for
 * lists.
 */
package com.pingan.project.pingan.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.bean.User;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.three.data.bean.ParentsClassViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息: the logged-in user, the settings and the lists the screens keep, in the preferences.
 */
public class UserManager {

    /**
     * These keys must stay the same for data saved earlier to be read back.
     */
    private static final String KEY_USER = "old_user_message";
    private static final String KEY_CONTACTS = "old_contact_list";
    private static final String KEY_APPS = "old_app_list";
    private static final String KEY_PARENTS_CLASS_TABS = "old_parents_class_tabs";
    private static final String KEY_DYNAMIC_COUNT = "old_dynamic_count";
    private static final String KEY_VOICE = "old_voice_enabled";
    private static final String KEY_NOTICE = "old_notice_enabled";
    private static final String KEY_CAMERA_PATH = "old_camera_path";
    private static final String KEY_PENDING_PHOTO = "old_pending_photo";

    private static UserManager instance;
    private final Context context;
    private final Gson gson = new Gson();

    private UserManager(Context context) {
        // Holding the application context rather than the caller's keeps the long-lived singleton
        // from referencing an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized UserManager getInstance(Context context) {
        // The instance is replaced only when the application context differs from the one it
        // holds; synchronized keeps two threads from creating it at once.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UserManager(context);
        }
        return instance;
    }

    /**
     * The logged-in user, or null before a login.
     */
    public UserMessageBean getUserMessage() {
        // Gson returns null for the empty default, which is how a missing login reads as null.
        return gson.fromJson(PreferencesUtils.getString(context, KEY_USER, ""), UserMessageBean.class);
    }

    /**
     * null logs the user out.
     */
    public void setUserMessage(UserMessageBean userMessage) {
        // Writing "" for null makes the next getUserMessage return null, which AppInfo.isLogin
        // treats as logged out.
        PreferencesUtils.putString(context, KEY_USER, userMessage == null ? "" : gson.toJson(userMessage));
    }

    public List<User> getContactList() {
        List<User> contacts = gson.fromJson(PreferencesUtils.getString(context, KEY_CONTACTS, ""), new TypeToken<List<User>>() {}.getType());
        // An unset or empty key parses to null, which is replaced by an empty list so callers need
        // no null check.
        return contacts == null ? new ArrayList<User>() : contacts;
    }

    public void setContactList(List<User> contacts) {
        PreferencesUtils.putString(context, KEY_CONTACTS, gson.toJson(contacts));
    }

    public void saveAppList(List<?> apps) {
        PreferencesUtils.putString(context, KEY_APPS, gson.toJson(apps));
    }

    public List<ParentsClassViewBean> getParentsClassTabs() {
        List<ParentsClassViewBean> tabs = gson.fromJson(PreferencesUtils.getString(context, KEY_PARENTS_CLASS_TABS, ""), new TypeToken<List<ParentsClassViewBean>>() {}.getType());
        return tabs == null ? new ArrayList<ParentsClassViewBean>() : tabs;
    }

    public void setParentsClassTabs(List<ParentsClassViewBean> tabs) {
        PreferencesUtils.putString(context, KEY_PARENTS_CLASS_TABS, gson.toJson(tabs));
    }

    public int getDynamicCount() {
        return PreferencesUtils.getInt(context, KEY_DYNAMIC_COUNT, 0);
    }

    public void setDynamicCount(int count) {
        PreferencesUtils.putInt(context, KEY_DYNAMIC_COUNT, count);
    }

    /**
     * 声音提醒 (the settings' voice switch): the sound and vibration of a notification.
     */
    public boolean isVoiceEnabled() {
        // Both switches default to on until the user changes them.
        return PreferencesUtils.getBoolean(context, KEY_VOICE, true);
    }

    public void setVoiceEnabled(boolean enabled) {
        PreferencesUtils.putBoolean(context, KEY_VOICE, enabled);
    }

    public boolean isAlertEnabled() {
        // isAlertEnabled and isVibrationEnabled both read the single voice switch, so turning it
        // off turns both off.
        return isVoiceEnabled();
    }

    public boolean isVibrationEnabled() {
        return isVoiceEnabled();
    }

    /**
     * 通知 (the settings' notice switch): whether a push shows a notification at all.
     */
    public boolean isNoticeEnabled() {
        return PreferencesUtils.getBoolean(context, KEY_NOTICE, true);
    }

    public void setNoticeEnabled(boolean enabled) {
        PreferencesUtils.putBoolean(context, KEY_NOTICE, enabled);
    }

    public boolean isPushEnabled() {
        // Reads the same switch as isNoticeEnabled.
        return isNoticeEnabled();
    }

    /**
     * The file a camera shot is written to, kept while the camera screen is open.
     */
    public String getCameraPath() {
        return PreferencesUtils.getString(context, KEY_CAMERA_PATH, "");
    }

    public void setCameraPath(String path) {
        PreferencesUtils.putString(context, KEY_CAMERA_PATH, path);
    }

    public void clearCameraPath() {
        // Clearing writes "", which getCameraPath returns as is.
        setCameraPath("");
    }

    /**
     * A photo waiting to be sent, or null.
     */
    public String getPendingPhoto() {
        String path = PreferencesUtils.getString(context, KEY_PENDING_PHOTO, "");
        // The empty string written by clearPendingPhoto reads back as null.
        return path.isEmpty() ? null : path;
    }

    public void setPendingPhoto(String path) {
        PreferencesUtils.putString(context, KEY_PENDING_PHOTO, path);
    }

    public void clearPendingPhoto() {
        setPendingPhoto("");
    }
}
