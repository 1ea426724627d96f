package com.application;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest. Keeps the application context for the helpers
 * that have no context of their own (PrefHelper, FontManager, RiverComicService, ResultDs).
 */
public class BaseApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
