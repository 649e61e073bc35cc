// Stand-in for the Unity Ads SDK: no ad server here, so initialize makes a video ready at once and
// show plays it through (start, then finish as COMPLETED), using it up. Callbacks are posted to the
// main looper, as the SDK calls back.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError {}

    public static boolean ready;
    private static IUnityAdsListener listener;
    private static String placementId;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        System.out.println("UnityAds: initialize " + gameId);
        listener = adsListener;
        // Callbacks carry the game id as placement id; Unity Ads passes its configured placement
        // ids.
        placementId = gameId;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onUnityAdsReady(placementId);
        });
    }

    public static boolean isReady() {
        System.out.println("UnityAds: isReady " + ready);
        return ready;
    }

    public static void show(Activity activity) {
        System.out.println("UnityAds: show, ready " + ready);
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
