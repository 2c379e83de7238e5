/*
 * Declares the services the game asks of its host, so game code calls them without depending on
 * one platform; rewarded videos answer through RewardCallback with whether the reward was earned.
 */
package core;

/**
 * What the game asks of the platform it runs on: ads, analytics, remote config and store links.
 */
public interface Platform {

    interface RewardCallback {
        void onResult(boolean rewarded);
    }

    double getRemoteDouble(String field, double defaultValue);

    void showRewardedVideo(RewardCallback callback);

    void logEvent(String name);

    void showFullscreen();

    void logQuestionStarted(String mode, String index);

    void logQuestionCompleted(String mode, String index);

    void logQuestionFailed(String mode, String index);

    void openStorePage(String packageName);

    void rateApp();
}
