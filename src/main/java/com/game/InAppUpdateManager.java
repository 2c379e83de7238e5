/*
 * Drives immediate in-app updates through the Play Core update manager for a given activity. The
 * constructor creates the manager and requests update info once; checkUpdate attaches to that
 * stored request and starts the immediate flow when an update is available and that type is
 * allowed. resumeUpdate, run from onResume, makes a fresh request and restarts the flow if a
 * developer-triggered update is already in progress. Failures to start the flow are caught and
 * ignored.
 */
package com.game;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdateManager extends Activity {

    public AppUpdateManager appUpdateManager;
    /**
     * Set by each constructor; resumeUpdate reaches the manager through it, so it uses the most
     * recently built instance's manager.
     */
    public static InAppUpdateManager instance = null;
    public Activity activity = null;
    /**
     * Requested once in the constructor, so checkUpdate sees update state as of construction; a
     * listener added after the task finishes is still called.
     */
    public Task<AppUpdateInfo> appUpdateInfoTask = null;

    public InAppUpdateManager(Activity activity)
    {
        instance = this;

        this.activity    = activity;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    }

    public void checkUpdate()
    {
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                //app update state - starting update call
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        // Kiểm tra update là IMMEDIATE hay FLEXIBLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startUpdate(appUpdateInfo);
                }
            }
        });
    }

    public void resumeUpdate()
    {
        // A new request on each resume, unlike checkUpdate, so the in-progress state is current.
        Task<AppUpdateInfo> appUpdateInfoTask = instance.appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                //app update state - app resume state check
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    try {
                        // Same arguments as startUpdate, IMMEDIATE and 781, so both paths make the
                        // same call.
                        instance.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 781);
                    }
                    catch (Exception e) {}
                }
            }
        });
    }


    public void startUpdate(AppUpdateInfo onlineAppUpdateInfo) {

        try {
            appUpdateManager.startUpdateFlowForResult(onlineAppUpdateInfo, AppUpdateType.IMMEDIATE, activity, 781);
        }
        catch (Exception e) {}
    }


    @Override
    public void onResume()
    {
        super.onResume();
        resumeUpdate();
    }
}
