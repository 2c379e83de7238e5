package com.game;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class InAppUpdateManager extends Activity {

    public AppUpdateManager appUpdateManager;
    public static InAppUpdateManager instance = null;
    public Activity activity = null;
    public Task<AppUpdateInfo> appUpdateInfoTask = null;

    public InAppUpdateManager(Activity activity)
    {
        // resumeUpdate reads the static instance, so a manager must be constructed before any
        // resume.
        instance = this;

        this.activity    = activity;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        // Fetched once here. checkUpdate reuses this task and does not fetch again.
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    }

    public void checkUpdate()
    {
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                //app update state - starting update call
                // 2: update available
                if (appUpdateInfo.updateAvailability() == 2
                        // Kiểm tra update là IMMEDIATE hay FLEXIBLE (1: IMMEDIATE)
                        && appUpdateInfo.isUpdateTypeAllowed(1)) {
                    startUpdate(appUpdateInfo);
                }
            }
        });
    }

    public void resumeUpdate()
    {
        // Fetches a new task on each call instead of reusing the constructor's one.
        Task<AppUpdateInfo> appUpdateInfoTask = instance.appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                //app update state - app resume state check
                // 3: developer-triggered update in progress
                if (appUpdateInfo.updateAvailability() == 3) {
                    // If an in-app update is already running, resume the update.
                    try {
                        // Same arguments as startUpdate, 1 and 781, so both paths make the same
                        // call.
                        instance.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, 781);
                    }
                    catch (Exception e) {}
                }
            }
        });
    }


    public void startUpdate(AppUpdateInfo onlineAppUpdateInfo) {

        try {
            // Any exception is swallowed, so a failed start leaves no trace and the app carries
            // on.
            appUpdateManager.startUpdateFlowForResult(onlineAppUpdateInfo, 1, activity, 781);
        }
        catch (Exception e) {}
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Runs after super.onResume, as the lifecycle requires.
        resumeUpdate();
    }
}
