package com.pingan.project.lib_comm.base;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

/**
 * Robolectric's application for the tests (it takes "Test" + the manifest's Application when one
 * exists). One JVM runs many tests, each with a new Application, while ARouter initialises once
 * and keeps the first one's context: each test's application takes its place.
 */
public class TestBaseApp extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field context = ARouter.class.getClassLoader().loadClass("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
