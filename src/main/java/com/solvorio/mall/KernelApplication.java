package com.solvorio.mall;

import android.app.Application;
import android.content.Context;

/**
 * Application class: gives the app context and string settings to code that has no Context.
 */
public class KernelApplication extends Application {

    /**
     * Set only in onCreate, so before the application is created getAppContext returns null and
     * getAppString throws.
     */
    private static KernelApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static String getAppString(int resId) {
        return instance.getString(resId);
    }
}
