package com.selronix.vttv2;

import android.app.Application;
import android.content.Context;

/**
 * The Application: keeps the application context for code that has no Context of its own.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once at process start. Until then getContext returns null, and every static helper
        // that relies on it fails.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
