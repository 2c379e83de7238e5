/*
 * A plain stand-in for the Google Play in-app update service, under its real name: the store has
 * no update unless a test sets one (setUpdateAvailability); a started update flow is only counted.
 * The device has one store answer: every manager made for the same application is the same one.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private static Context app;
    private static AppUpdateManager manager;

    public static synchronized AppUpdateManager create(Context context) {
        if (manager == null || app != context.getApplicationContext()) {
            app = context.getApplicationContext();
            manager = new AppUpdateManager();
        }
        return manager;
    }
}
