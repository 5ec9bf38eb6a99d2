package com.pingan.project.pingan.base;

import com.pingan.project.lib_comm.base.TestBaseApp;

/**
 * Robolectric's application for the manifest's BaseApplication: TestBaseApp's set-up around it.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        TestBaseApp.beforeCreate();
        super.onCreate();
        TestBaseApp.afterCreate(this);
    }
}
