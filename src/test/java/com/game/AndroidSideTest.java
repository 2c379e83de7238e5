/*
 * Runs the Android side of the launcher under Robolectric: the GL view and banner layout, ads,
 * analytics, remote config, review and update checks at launch, rewarded and interstitial timing,
 * store intents, per-question analytics, and push notifications. Each test starts its own Device
 * and ends it. Between steps, idle() runs work queued on the main looper, so that callbacks from
 * ads, config, update or store code have run before anything is asserted. Ads are compared by
 * identity to tell a freshly loaded ad from one that was left unused.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.dialog.MenuScreen2;
import app.dialog.QuizScreen;
import app.launcher.AdManager;
import app.launcher.GameActivity;
import app.launcher.GameBridge;
import app.quiz.QuestionBank;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import host.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AndroidSideTest {
    @Test
    public void launchSetsUpAdsAnalyticsConfigReviewAndUpdates() {
        Device d = Device.start();
        // The bridge is reached through the activity's gameHelper field, and it must be the very
        // object the game calls as GameActivity.platform.
        GameBridge bridge = d.activity.gameHelper;
        assertSame("the game's platform", bridge, GameActivity.platform);
        // The content view's first child is a frame holding the GL view at index 0 and the banner
        // layout at index 1; if that order changes, these casts and identity checks fail.
        ViewGroup frame = (ViewGroup) ((ViewGroup) d.activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(d.graphics.getView(), frame.getChildAt(0));
        RelativeLayout bannerLayout = (RelativeLayout) frame.getChildAt(1);
        assertSame(bridge.ads.banner, bannerLayout.getChildAt(0));
        assertEquals("banner shows once loaded", View.VISIBLE, bridge.ads.banner.getVisibility());
        assertNotNull("interstitial loaded", bridge.ads.lowInterstitial);
        assertTrue("rewarded video loaded", bridge.ads.videoReady && bridge.ads.lowReward != null);
        assertSame(FirebaseAnalytics.getInstance(d.activity), bridge.analytics);
        // No server value is set, so 100000 comes from the config defaults; the 1 passed here is
        // only the fallback.
        assertEquals("config defaults read", 100000.0, bridge.getRemoteDouble("fullscreenTime", 1), 0);
        assertTrue("review info requested", bridge.reviewRequester.reviewTask.isSuccessful());

        // Three kinds of value: an empty string, a number written as text, and text that does not
        // parse.
        bridge.remoteConfig.setDefaultsAsync(Map.<String, Object>of("empty", "", "number", "2.5", "text", "abc"));
        // An empty value gives the caller's default of 7, not a parsed zero.
        assertEquals(7.0, bridge.getRemoteDouble("empty", 7), 0);
        assertEquals(2.5, bridge.getRemoteDouble("number", 7), 0);
        assertEquals("read error gives the default", 7.0, bridge.getRemoteDouble("text", 7), 0);

        // The banner is loaded and then hidden before idle lets the load callback run; GONE after
        // idle shows that the late callback did not make it visible again.
        bridge.ads.loadBanner();
        bridge.ads.setBannerVisible(false);
        idle();
        assertEquals("hidden before the load finished, it stays hidden", View.GONE, bridge.ads.banner.getVisibility());

        AppUpdateManager store = bridge.updateManager.appUpdateManager;
        assertEquals("no hasNewVersion on the server: no update check", 0, store.updateFlowsStarted);

        // An update that is already in progress is checked when the app returns: pausing and
        // resuming queue the check, and idle runs it, so exactly one flow starts.
        store.setUpdateAvailability(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, true);
        d.pause();
        d.controller.resume();
        idle();
        assertEquals("an update in progress resumes when the app is back", 1, store.updateFlowsStarted);
        d.end();
    }

    @Test
    public void launchStartsTheUpdateFlowWhenTheServerSaysThereIsANewVersion() {
        // Both the server value and the store's availability are set before Device.start, because
        // the check runs at launch; the assertion counts flows on this factory-made manager, so
        // the launcher is expected to get the same one.
        FirebaseRemoteConfig.getInstance().setServerValue("hasNewVersion", "1");
        AppUpdateManager store = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication());
        store.setUpdateAvailability(UpdateAvailability.UPDATE_AVAILABLE, true);
        Device d = Device.start();
        idle();
        assertEquals("update available: the flow starts", 1, store.updateFlowsStarted);
        d.end();
    }

    @Test
    public void rewardedVideoAnswersInAFrameAndInterstitialKeepsItsInterval() {
        Device d = Device.start();
        AdManager ads = d.activity.gameHelper.ads;
        List<Boolean> answers = new ArrayList<>();
        // Two requests back to back with one loaded video: the first is answered true and the
        // second false, since the first show used the video up.
        GameActivity.platform.showRewardedVideo(answers::add);
        GameActivity.platform.showRewardedVideo(answers::add); // the first show used up the video
        // idle alone leaves the list empty; the answers reach the game only when d.frame() draws.
        idle();
        assertTrue("not answered outside a frame", answers.isEmpty());
        d.frame();
        assertEquals(List.of(true, false), answers);
        assertNotNull("a new video is loaded", ads.lowReward);

        InterstitialAd loaded = ads.lowInterstitial;
        // 90 s is less than the 100 s interval that the 100000 ms fullscreenTime default gives, so
        // nothing is shown and the same ad object stays loaded.
        ads.lastFullscreenTime = System.currentTimeMillis() - 90_000;
        GameActivity.platform.showFullscreen();
        idle();
        assertSame("not shown within 100 s", loaded, ads.lowInterstitial);
        assertEquals(0, count(d, "fullscreenshow"));
        // 110 s clears the 100 s interval, so one fullscreenshow event is logged and a new
        // interstitial replaces the one that was shown.
        ads.lastFullscreenTime = System.currentTimeMillis() - 110_000;
        GameActivity.platform.showFullscreen();
        idle();
        assertEquals("shown after 100 s", 1, count(d, "fullscreenshow"));
        assertNotSame("the next one is loaded", loaded, ads.lowInterstitial);
        d.end();
    }

    @Test
    public void menuRatesAppOpensGamesAndClassicGameLogsQuestions() {
        Device d = Device.start();
        d.until(() -> Device.visible(MenuScreen2.instance) && !Device.visible(app.dialog.LoadingScreen.instance), 60);
        d.tap(Device.image(MenuScreen2.instance.contentGroup, "btRate"));
        assertEquals("market://details?id=" + d.activity.getPackageName(),
                shadowOf(d.activity).getNextStartedActivity().getDataString());

        // A resolve entry for the store package is registered for this exact intent, so the view
        // intent for com.example.dovui resolves to an activity.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(d.activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.dovui")), store);
        GameActivity.platform.openStorePage("com.example.dovui");
        // idle lets any work that openStorePage posted to the main looper run before the next
        // started intent is read.
        idle();
        Intent open = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.dovui", open.getDataString());

        // The classic game logs start_ques when a question shows, completed_ques on a right
        // answer, and failed_ques on a wrong one; continue brings up the next question and logs
        // start_ques again.
        d.tap(Device.image(MenuScreen2.instance.contentGroup, "btStart"));
        QuizScreen quiz = QuizScreen.instance;
        checkLast(d, "start_ques");
        d.tap(quiz.answerOptions[quiz.correctIndex]);
        checkLast(d, "completed_ques");
        d.tap(quiz.continueButton);
        checkLast(d, "start_ques");
        // Picks any index but the correct one: 1 when the correct index is 0, else 0.
        d.tap(quiz.answerOptions[quiz.correctIndex == 0 ? 1 : 0]);
        checkLast(d, "failed_ques");
        d.end();
    }

    @Test
    public void pushMessageShowsNotificationThatOpensTheGame() throws Exception {
        if (Device.server == null) Device.server = new GameServer(0, null).asProxy();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        String icons = "http://api.gamestudio.example/icons/";
        service.onMessageReceived(new RemoteMessage("sender",
                Map.of("message", "Câu hỏi mới", "image", icons + "dovui.png", "AnotherActivity", "quiz")));
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Câu hỏi mới", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("default_channel", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("default_channel"));
        Bitmap picture = shown.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals("the message's picture", 128, picture.getWidth());
        // The content intent must open AndroidLauncher as an activity and forward the
        // AnotherActivity value unchanged.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertTrue(shadowOf(shown.contentIntent).isActivityIntent());
        assertEquals(AndroidLauncher.class.getName(), tap.getComponent().getClassName());
        assertEquals("quiz", tap.getStringExtra("AnotherActivity"));

        service.onMessageReceived(new RemoteMessage("sender", Map.of("message", "Không ảnh", "image", icons + "missing.png")));
        // Both messages are read at id 0, so the second notification replaces the first.
        shown = shadowOf(manager).getNotification(0);
        assertEquals("Không ảnh", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull("no picture", shown.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    /**
     * Runs every task due now on the paused main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts matching events over the whole life of this Device, so events logged earlier in the
     * test count too.
     */
    private static int count(Device d, String event) {
        return (int) d.activity.gameHelper.analytics.events.stream().filter(e -> e.name.equals(event)).count();
    }

    /** The last analytics event is this one, for the classic game and the question shown. */
    private static void checkLast(Device d, String event) {
        // Only the newest event is checked; the index parameter must equal
        // QuestionBank.selected.index as text, so the event has to belong to the question selected
        // now.
        List<FirebaseAnalytics.Event> events = d.activity.gameHelper.analytics.events;
        FirebaseAnalytics.Event last = events.get(events.size() - 1);
        assertEquals(event, last.name);
        assertEquals("classic", last.params.getString("mode"));
        assertEquals("" + QuestionBank.selected.index, last.params.getString("index"));
    }
}
