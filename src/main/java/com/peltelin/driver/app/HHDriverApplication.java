package com.peltelin.driver.app;

import android.app.Application;

import ay.JvmTiCore;

/**
 * The app's Application: holds the instance that the code reads and runs the initializers at start.
 */
public class HHDriverApplication extends Application {

    private static HHDriverApplication sInstance;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        JvmTiCore.INSTANCE.init(this);
    }
}
