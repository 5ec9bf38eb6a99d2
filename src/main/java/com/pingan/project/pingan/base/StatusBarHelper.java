/*
 * Colors an activity's status bar from a color resource, but only after tinting has been switched
 * on with setStatusBarTintEnabled.
 */
package com.pingan.project.pingan.base;

import android.app.Activity;
import android.view.Window;

/**
 * 状态栏着色
 */
public class StatusBarHelper {

    private final Window window;
    private boolean tintEnabled;

    public StatusBarHelper(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintEnabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        // A call made while tinting is off is dropped, not remembered, so tinting must be enabled
        // first.
        if (tintEnabled) {
            window.setStatusBarColor(window.getContext().getResources().getColor(colorRes));
        }
    }
}
