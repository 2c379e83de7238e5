/*
 * Implements the game's Platform interface on Android, routing ad requests to AdManager, events to
 * Firebase Analytics, tunable numbers to Firebase Remote Config and store links to the Play Store.
 * start must run once with the game view: it wraps that view in a FrameLayout used both as content
 * and ad container, starts ads, analytics and remote config, then may check for an app update and
 * prepares a review request. The analytics, Firebase setup and openStore methods catch and drop
 * every exception, so a missing analytics or config instance turns their calls into no-ops, and
 * getRemoteDouble returns the default.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.game.AndroidLauncher;
import com.game.InAppUpdateManager;
import com.gdv.nhanhnhudienxet.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.Platform;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class GameBridge implements Platform {
    public AndroidLauncher activity;
    public FirebaseAnalytics analytics;
    public FirebaseRemoteConfig remoteConfig;
    public FrameLayout adContainer;
    public int state = 1;
    public GameBridge(AndroidLauncher activity) { 
        this.activity = activity;
    }

    public AdManager ads = new AdManager();
    public InAppUpdateManager updateManager;
    public ReviewRequester reviewRequester;
    /**
     * The game view goes into adContainer before setContentView, so the banner layouts that
     * AdManager adds later sit in the same frame, drawn above it.
     */
    public void start(View view) {
        adContainer = new FrameLayout(activity);
        adContainer.addView(view);
        activity.setContentView(adContainer);

        // Runs before initRemoteConfig; AdManager reads remote values only later, inside
        // showInterstitial.
        ads.init(activity, this, adContainer);


        initAnalytics();
        setupDefaults();
        // fetchAndActivate is asynchronous, so the hasNewVersion check below reads whatever values
        // are active at that moment, which may predate this launch's fetch.
        initRemoteConfig();
        setupOptional();

        updateManager = new InAppUpdateManager(activity);
        // Only exactly 1.0 runs the update check; any other value skips it, including the
        // default 0.0 returned on a read error.
        if (getRemoteDouble("hasNewVersion", 0.0) == 1.0) {
            updateManager.checkUpdate();
        }
        reviewRequester = new ReviewRequester(activity);
    }


    @Override
    public double getRemoteDouble(final String field, double defaultValue) {
        try {
            String str = remoteConfig.getString(field);
            if (!str.equals("")) {
                double res = Double.parseDouble(str);
                Log.i("test", field + "=" + res + " str:" + str);
                return res;

            }
        } catch (Exception e) {
            return defaultValue;
        }
        return (defaultValue);
    }

    @Override
    public void showRewardedVideo(Platform.RewardCallback callback) {
        ads.showRewarded(callback);
    }

    @Override
    public void logEvent(String name) {
        try {
            Bundle bundle = new Bundle();
            // An empty Bundle logs the event with no parameters; a failure, such as analytics
            // still null after initAnalytics failed, is dropped.
            analytics.logEvent(name, bundle);
        } catch (Exception e) {

        }
    }

    @Override
    public void showFullscreen() {
        ads.showInterstitial();
    }


    @Override
    public void logQuestionStarted(String mode, String index) {
        try {
            Bundle bundle = new Bundle();

            bundle.putString("index", index);
            bundle.putString("mode", mode);
            analytics.logEvent("start_ques", bundle);
        } catch (Exception e) {

        }
    }

    @Override
    public void logQuestionCompleted(String mode, String index) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("index", index);
            bundle.putString("mode", mode);
            analytics.logEvent("completed_ques", bundle);
        } catch (Exception e) {

        }
    }

    @Override
    public void logQuestionFailed(String mode, String index) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("index", index);
            bundle.putString("mode", mode);
            analytics.logEvent("failed_ques", bundle);
        } catch (Exception e) {

        }
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
        // resumes an update in progress when the app comes back to the front
        updateManager.resumeUpdate();
    }

    @Override
    public void openStorePage(String packageName) {
        // Opens the store page for any given package through libGDX's URI opener; rateApp instead
        // goes through openStore with this app's own package.
        Gdx.net.openURI("market://details?id=" + packageName);
    }

    @Override
    public void rateApp() {
        openStore();
    }

	public void openStore() {
        try {
            Context context = activity.getApplicationContext();
            String packageName = context.getPackageName();

            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(goToMarket);

        } catch (Exception e) {
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setupOptional() {
    }

    public void setupDefaults() {
    }

    public void initAnalytics() {
        try {
            analytics = FirebaseAnalytics.getInstance(activity);
        } catch (Exception e) {

        }
    }

    /**
     * Bundled XML defaults answer reads until fetched values are activated, and fetched values are
     * reused for at least 3600 seconds before another fetch goes to the server.
     */
    public void initRemoteConfig() {
        try {

            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build();
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfig.setConfigSettingsAsync(settings);
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                // The Boolean tells whether fetched values were newly activated;
                                // here success is only logged.
                                task.getResult().booleanValue();
                                Log.i("remoteconfig", "ok");
                            } else {
                                Log.i("remoteconfig", "false");
                            }

                        }
                    });
        } catch (Exception e) {

        }
    }
}
