package com.zaldavia.bithdayframes.greetings.songs;

import android.app.Application;

/**
 * Keeps the application context for code with no context of its own (ConnectivityReceiver).
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }
}
