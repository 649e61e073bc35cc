// Stand-in for AdMob's entry point: it hands out a stand-in rewarded video. No ad server here, so
// loadAd makes a video ready at once, and show plays it through to its reward and close, using it
// up. Callbacks are posted to the main looper, as the SDK calls back.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Each call makes a new video; AdMob hands back one shared instance.
        return new Video();
    }

    public static class Video implements RewardedVideoAd {
        public boolean paused;
        private RewardedVideoAdListener listener;
        private boolean loaded;
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener videoListener) {
            listener = videoListener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            System.out.println("RewardedVideoAd: loadAd " + adUnitId);
            main.post(() -> {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            System.out.println("RewardedVideoAd: show, loaded " + loaded);
            if (!loaded) {
                return;
            }
            loaded = false;
            main.post(() -> {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewarded(new RewardItem() {
                });
                listener.onRewardedVideoAdClosed();
            });
        }

        @Override
        public void resume(Context context) {
            System.out.println("RewardedVideoAd: resume");
            paused = false;
        }

        @Override
        public void pause(Context context) {
            System.out.println("RewardedVideoAd: pause");
            paused = true;
        }
    }
}
