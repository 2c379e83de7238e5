/*
 * A plain stand-in for the Google Play in-app update service, under its real name: the store has
 * no update unless a test sets one (setUpdateAvailability); a started update flow is only counted.
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** 1: UPDATE_NOT_AVAILABLE, 2: UPDATE_AVAILABLE, 3: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS. */
    int updateAvailability = 1;
    boolean immediateAllowed = false;

    public int updateAvailability() {
        return updateAvailability;
    }

    /** 1: IMMEDIATE; the stand-in allows no other type. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == 1 && immediateAllowed;
    }
}
