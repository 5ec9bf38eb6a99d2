/*
 * Keeps one shared list of open activities so they can be finished together; addActivity first
 * prunes entries already finishing or destroyed, and finishAllActivities finishes and drops every
 * one except the one passed in.
 */
package com.pingan.project.pingan.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的 Activity: exitApp and finishAllActivities finish every one still open.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Looping over a copy lets entries be removed from the list without a
        // ConcurrentModificationException.
        for (Activity tracked : new ArrayList<>(activities)) {
            if (tracked.isFinishing() || tracked.isDestroyed()) {
                activities.remove(tracked);
            }
        }
        activities.add(activity);
    }

    public void finishAllActivities(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != context) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                activities.remove(activity);
            }
        }
    }

    public void exitApp(Context context) {
        // No tracked activity equals null, so every one is finished and the list ends empty.
        finishAllActivities(null);
    }
}
