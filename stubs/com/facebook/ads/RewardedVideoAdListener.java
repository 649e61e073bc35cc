// Stand-in for Facebook Audience Network's rewarded video listener: the callbacks DapVideoAd writes.
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onRewardedVideoCompleted();

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoClosed();
}
