package com.pingan.project.lib_comm.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of the live activities. BaseAct adds itself in onCreate and leaves in onDestroy.
 */
public class ExitUtil {

    private static ExitUtil instance;
    private final List<Activity> pool = new ArrayList<>();

    private ExitUtil() {
    }

    public static synchronized ExitUtil getInstant() {
        if (instance == null) {
            instance = new ExitUtil();
        }
        return instance;
    }

    public void addToPool(Activity activity) {
        if (!pool.contains(activity)) {
            pool.add(activity);
        }
    }

    public void popPool(Activity activity) {
        pool.remove(activity);
    }

    /**
     * Finishes every pooled activity except context (when context is one of them).
     */
    public void clearOthers(Context context) {
        // A copy, because finishing may call back into popPool. Finished activities leave the
        // pool through popPool in their onDestroy.
        for (Activity activity : new ArrayList<>(pool)) {
            if (activity != context && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every pooled activity, context included.
     */
    public void exitApp(Context context) {
        for (Activity activity : new ArrayList<>(pool)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
