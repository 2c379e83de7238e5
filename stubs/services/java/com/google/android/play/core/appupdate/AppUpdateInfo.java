/*
 * A plain stand-in for the Google Play in-app update service, under its real name: the store has
 * no update unless a test sets one (setUpdateAvailability); a started update flow is only counted.
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    boolean immediateAllowed = false;

    public int updateAvailability() {
        return updateAvailability;
    }

    /** The stand-in allows no type but IMMEDIATE. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == AppUpdateType.IMMEDIATE && immediateAllowed;
    }
}
