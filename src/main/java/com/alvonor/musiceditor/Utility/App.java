package com.alvonor.musiceditor.Utility;

import android.app.Application;
import android.content.Context;

/**
 * The Application named in the manifest; keeps the application context for code that has none.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
