// Stand-in for AdMob's interstitial: no ad server here, so loadAd makes an ad ready at once, and
// show opens it and, as no ad screen runs here, closes it at once, using it up. Callbacks are
// posted to the main looper, as the SDK calls back; shows counts the ads shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static int shows;

    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // The id is dropped; AdMob's loadAd throws if no id was set.
        System.out.println("InterstitialAd: setAdUnitId " + adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        System.out.println("InterstitialAd: loadAd");
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        System.out.println("InterstitialAd: show, loaded " + loaded);
        if (!loaded) {
            return;
        }
        loaded = false;
        shows++;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
