/*
 * Stores each list of picked images as Gson JSON in the preferences, under a key the caller
 * chooses.
 */
package com.pingan.project.pingan.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片: the images picked for a screen, kept under its key until cleared.
 */
public class ImageSelectUtil {

    public static List<ImageItem> getImages(Context context, String key) {
        List<ImageItem> images = new Gson().fromJson(PreferencesUtils.getString(context, key, ""), new TypeToken<List<ImageItem>>() {}.getType());
        // Gson gives null for the empty string that clearImages writes or an unset key, so callers
        // always get a list, empty in that case.
        return images == null ? new ArrayList<ImageItem>() : images;
    }

    public static void saveImages(Context context, List<ImageItem> images, String key) {
        PreferencesUtils.putString(context, key, new Gson().toJson(images));
    }

    public static void clearImages(Context context, String key) {
        PreferencesUtils.putString(context, key, "");
    }
}
