/*
 * Shows AdMob banner, interstitial and rewarded ads for the libGDX game, with all view and SDK
 * work done on the Android UI thread. init stores the activity, platform and container, starts the
 * Mobile Ads SDK, then loads one ad of each kind; each full-screen ad reloads itself after it is
 * dismissed or fails to load. showInterstitial and showRewarded are the entry points: they hop to
 * the UI thread, try the high slot before the low one, and read or clear the shared ad fields. A
 * rewarded result reaches the game through pendingCallback, which the first reward, dismiss or
 * show-failure event resolves and then clears, so each show reports at most once.
 */
package app.launcher;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import core.Platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

public class AdManager {
    public Activity activity;
    public Platform platform;
    public AdView banner;
    public FrameLayout bannerContainer;
    /**
     * Computed on the first loadBanner and reused by any later call, so a later banner keeps the
     * first computed width.
     */
    public AdSize bannerSize;
    /**
     * Stored so onAdLoaded can reapply the last requested visibility once a banner arrives.
     */
    public boolean bannerVisible = true;

    /**
     * showInterstitial tries highInterstitial before this one; loadInterstitial fills only this
     * low slot.
     */
    public InterstitialAd lowInterstitial;
    public InterstitialAd highInterstitial;
    /**
     * Set when a load starts; showInterstitial does not start another load while it is true.
     */
    public boolean lowInterstitialLoading = false;
    public RewardedAd lowReward;
    public RewardedAd highReward;
    /**
     * Checked by showRewarded so an empty rewarded slot does not start a second load while this is
     * true.
     */
    public boolean videoLoading = false;
    public boolean videoReady = false;
    /**
     * Failure count that sets the retry delay in loadRewarded; reset to 0 on a successful load.
     */
    public int videoRetries = 0;
    public long lastRetryTime = 0;
    /**
     * Wrapped callback of the rewarded ad being shown; whichever of reward, dismiss or show
     * failure comes first reports through it and sets it back to null.
     */
    public Platform.RewardCallback pendingCallback = null;
    /**
     * Start of the interstitial cooldown in epoch milliseconds; set both when a load starts and
     * when an ad is shown.
     */
    public long lastFullscreenTime;

    /**
     * Must run before any other method here, since every loader and show method reads activity,
     * platform or bannerContainer.
     */
    public void init(Activity activity, Platform platform, FrameLayout container) {
        this.activity = activity;
        this.platform = platform;
        this.bannerContainer = container;


        // The completion listener is empty, so the loads below are posted without waiting for
        // initialization to finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The loaders create views and call the ads SDK, so they run on the UI thread; an
        // exception from one skips the loaders after it in this block.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    loadBanner();
                    loadInterstitial();
                    loadRewarded();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Builds a new AdView inside a fresh RelativeLayout added to the container, sizes it and
     * starts a load; each call adds another layout to bannerContainer.
     */
    public void loadBanner() {
        banner = new AdView(activity);
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        banner.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout bannerLayout = new RelativeLayout(activity);
        bannerContainer.addView(bannerLayout);

        // The layout was added just now and has not been laid out yet, so computeBannerSize falls
        // back to the full screen width here.
        if (bannerSize == null) {
            bannerSize = computeBannerSize(bannerLayout);
        }
        banner.setAdSize(bannerSize);

        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        bannerLayout.addView(banner, bannerParams);

        // Blocks focus from reaching the ad's child views, so focus stays with the game view.
        banner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // A failed banner stays in the layout but hidden; INVISIBLE still keeps its space.
                banner.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Hidden first, then setBannerVisible applies the stored flag, so a banner that
                // loads while the game wants it hidden stays hidden.
                banner.setVisibility(View.GONE);
                setBannerVisible(bannerVisible);
            }

            @Override
            public void onAdOpened() {

            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        banner.loadAd(adRequest);
    }

    /**
     * Requests one interstitial into lowInterstitial; after a dismiss or a load failure it calls
     * itself again, so the slot is refilled without any caller.
     */
    public void loadInterstitial() {
        Log.d("ZenAds", "fullscreen low init");
        lowInterstitialLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // Because the cooldown clock is set here, showInterstitial also waits fullscreenTime after
        // each load request, not only after a show.
        lastFullscreenTime = System.currentTimeMillis();
        InterstitialAd.load(activity,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.d("ZenAds", "fullscreen low loaded");
                        lowInterstitial = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ZenAds", "onAdDismissedFullScreenContent");

                                loadInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad is on screen so showInterstitial
                                // cannot show the same ad object twice; the refill starts on
                                // dismiss.
                                lowInterstitial = null;
                                Log.d("ZenAds", "onAdShowedFullScreenContent");

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ZenAds", loadAdError.getMessage());
                        lowInterstitial = null;
                        // Retries at once with no delay, unlike the timed retry in loadRewarded.
                        loadInterstitial();
                    }
                });



    }

    /**
     * Fills lowReward; on failure it schedules another attempt after a growing delay, and on
     * dismiss it loads the next ad.
     */
    public void loadRewarded() {
        Log.d("ZenAds", "video low init");
        videoLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ZenAds", loadAdError.getMessage());
                        lowReward = null;
                        videoReady = false;
                        // The value passed to Timer.schedule is videoRetries * 10. That gives 10,
                        // 20 and 30 for the first three failures; from the fourth on, the count is
                        // pinned at 10, so every later retry passes 100.
                        videoRetries++;
                        if (videoRetries > 3) videoRetries = 10;
                        // libGDX Timer delays are in seconds, so the waits are 10, 20, 30 and then
                        // 100 seconds; the task does not run on the Android UI thread, hence the
                        // hop back before loading.
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        loadRewarded();
                                        Log.d("ZenAds", "onRewardedVideoAdFailedToLoad LoadAdsAgain after " + videoRetries * 5);
                                    }
                                });


                            }
                        }, videoRetries * 10);

                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        Log.d("ZenAds", "video low load");
                        // A success resets the backoff, so the next failure waits 10 seconds
                        // again.
                        videoRetries = 0;
                        videoReady = true;
                        lowReward = rewardedAd;
                        lowReward.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                // Cleared once on screen so showRewarded cannot show the same ad
                                // object again.
                                lowReward = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                                // Reports false only if the reward listener has not already
                                // resolved the callback.
                                if (pendingCallback != null) {
                                    pendingCallback.onResult(false);
                                    pendingCallback = null;
                                }
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ZenAds", "onAdDismissedFullScreenContent");
                                // A callback still pending at dismiss means no reward was earned,
                                // so the game gets false; after a reward it is already null and
                                // nothing more is reported.
                                if (pendingCallback != null) {
                                    pendingCallback.onResult(false);
                                    pendingCallback = null;
                                }
                                loadRewarded();
                            }


                        });
                    }
        });
    }

    /**
     * Shows an interstitial only when more than fullscreenTime milliseconds have passed since
     * lastFullscreenTime; with the default 100000, an ad shown at time 0 blocks the next until
     * just past 100 seconds.
     */
    public void    showInterstitial () {
        // Read on the calling thread before posting; the remote value is taken as milliseconds and
        // truncated by the cast, so 90000.7 becomes 90000.
        long fullscreenTime = (long) platform.getRemoteDouble("fullscreenTime", 1e5);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                if (time - lastFullscreenTime > fullscreenTime) {

                    if (highInterstitial != null) {
                        highInterstitial.show(activity);
                        lastFullscreenTime = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow high");

                        platform.logEvent("fullscreenshow_high");
                    } else if (lowInterstitial != null) {
                        lowInterstitial.show(activity);
                        lastFullscreenTime = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow low");
                        platform.logEvent("fullscreenshow");
                    } else  {

                        // With no ad ready, a load starts only if none is marked in progress;
                        // starting one also resets lastFullscreenTime, so the next show waits a
                        // full interval.
                        if (!lowInterstitialLoading) loadInterstitial();
                        Log.d("ZenAds", "The interstitial ad wasn't ready yet.");
                    }
                }
            }
        });

    }

    /**
     * Stores the flag at once on the caller's thread and changes the view on the UI thread;
     * onAdLoaded reapplies the stored flag after each banner load.
     */
    public void setBannerVisible(boolean visible) {
        bannerVisible = visible;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    banner.setVisibility(View.VISIBLE);
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows a ready rewarded ad and reports through callback: true when the user earns the reward,
     * false when the ad is dismissed without it, fails to show, or none is ready.
     */
    public void showRewarded(Platform.RewardCallback callback) {
        // Wraps the caller's callback so every result goes through Gdx.app.postRunnable instead of
        // being called directly.
        Platform.RewardCallback wrapper = (boolean ok) -> {
            Gdx.app.postRunnable(() -> {
                callback.onResult(ok);
            });
        };
        activity.runOnUiThread(new Runnable() {
            private void grantReward(RewardItem reward) {
                if (pendingCallback != null) {
                    pendingCallback.onResult(true);
                    pendingCallback = null;
                }
            }

            @Override
            public void run() {
                if (highReward != null) {
                    Log.d("ZenAds", "video high show");
                    // Stored before show so the reward and dismiss callbacks, which fire later,
                    // can find and clear it.
                    pendingCallback = wrapper;
                    highReward.show(activity, (RewardItem item) ->  grantReward(item));
                } else if (lowReward != null) {
                    Log.d("ZenAds", "video low show");
                    pendingCallback = wrapper;
                    lowReward.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if (pendingCallback != null) {
                                pendingCallback.onResult(true);
                                pendingCallback = null;
                            }
                        }
                    });
                } else {
                    Log.d("ZenAds", "video not ready");
                    if (!videoLoading)
                        loadRewarded();
                    // The not-ready case reports false right away, without waiting for the load it
                    // may have started.
                    if (wrapper != null)
                        wrapper.onResult(false);
                    pendingCallback = null;
                }

            }
        });
    }

    /**
     * Converts the layout width from pixels to density-independent pixels for an adaptive banner;
     * for example 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    public AdSize computeBannerSize(RelativeLayout layout) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = layout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth);
    }
}
