// Stand-in for Facebook Audience Network's rewarded video: no ad server here, so loadAd makes a
// video ready at once, and show plays it through (impression, completed, closed), using it up.
// Callbacks are posted to the main looper, as the SDK calls back.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        System.out.println("Facebook RewardedVideoAd: loadAd " + placementId);
        main.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        System.out.println("Facebook RewardedVideoAd: show, loaded " + loaded);
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}
