/*
 * A plain stand-in for the Google Play in-app update service, under its real name: the store has
 * no update unless a test sets one (setUpdateAvailability); a started update flow is only counted.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
