/*
 * Stores the Application in a static field when the process starts and passes it to Init for the
 * helper library.
 */
package com.quataro.jgb;

import android.app.Application;

import moe.renbezo.baseutils.Init;

public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Init.init(this);
    }
}
