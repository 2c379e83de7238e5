/*
 * A plain stand-in for the Google Mobile Ads service, under its real name: nothing goes over the
 * network; every request is served an ad, and a shown ad is shown at once.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
