package com.game;

import android.app.Activity;

import j.d.b.b.n.g_2;
import j.d.b.b.n.j_2;
import j.d.b.c.a.a.a_2;
import j.d.b.c.a.a.b_2;
import j.d.b.c.a.a.c_2;

public class InAppUpdateManager extends Activity {

    public b_2 appUpdateManager;
    public static InAppUpdateManager instance = null;
    public Activity activity = null;
    public j_2<a_2> appUpdateInfoTask = null;

    public InAppUpdateManager(Activity activity)
    {
        // resumeUpdate reads the static instance, so a manager must be constructed before any
        // resume.
        instance = this;

        this.activity    = activity;
        appUpdateManager = c_2.a(activity);
        // Fetched once here. checkUpdate reuses this task and does not fetch again.
        appUpdateInfoTask = appUpdateManager.a();
    }

    public void checkUpdate()
    {
        appUpdateInfoTask.f(new g_2<a_2>() {
            @Override
            public void onSuccess(a_2 appUpdateInfo) {

                //app update state - starting update call
                // 2: update available
                if (appUpdateInfo.c() == 2
                        // Kiểm tra update là IMMEDIATE hay FLEXIBLE (1: IMMEDIATE)
                        && appUpdateInfo.a(1)) {
                    startUpdate(appUpdateInfo);
                }
            }
        });
    }

    public void resumeUpdate()
    {
        // Fetches a new task on each call instead of reusing the constructor's one.
        j_2<a_2> appUpdateInfoTask = instance.appUpdateManager.a();
        appUpdateInfoTask.f(new g_2<a_2>() {
            @Override
            public void onSuccess(a_2 appUpdateInfo) {

                //app update state - app resume state check
                // 3: developer-triggered update in progress
                if (appUpdateInfo.c() == 3) {
                    // If an in-app update is already running, resume the update.
                    try {
                        // Same arguments as startUpdate, 1 and 781, so both paths make the same
                        // call.
                        instance.appUpdateManager.b(appUpdateInfo, 1, activity, 781);
                    }
                    catch (Exception e) {}
                }
            }
        });
    }


    public void startUpdate(a_2 onlineAppUpdateInfo) {

        try {
            // Any exception is swallowed, so a failed start leaves no trace and the app carries
            // on.
            appUpdateManager.b(onlineAppUpdateInfo, 1, activity, 781);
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
