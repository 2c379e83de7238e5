/*
 * A plain stand-in for the Google Play in-app update service, under its real name: the store has
 * no update unless a test sets one (setUpdateAvailability); a started update flow is only counted.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppUpdateManager {
    /** The store's answer; every task handed out reads this one, so a test's change shows in all. */
    private final AppUpdateInfo info = new AppUpdateInfo();
    /** How many update flows were started. */
    public int updateFlowsStarted = 0;

    /** Test hook: what the store reports from now on. */
    public void setUpdateAvailability(int updateAvailability, boolean immediateAllowed) {
        info.updateAvailability = updateAvailability;
        info.immediateAllowed = immediateAllowed;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(info);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // This gives true even when the info reports no update or a type that is not allowed; the
        // real call then starts nothing and gives false.
        updateFlowsStarted++;
        return true;
    }
}
