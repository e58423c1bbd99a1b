package com.velvovan.caicustommade.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for the helpers that have no screen
 * (toasts, settings, file paths).
 */
public class MyApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
