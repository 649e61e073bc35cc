// Stand-in for the DU ad SDK's game-offer interstitial: no ad screen here, so show prints and
// counts.
package com.duapps.ad.games;

import android.app.Activity;

public class MainSceneInterstitial {
    private static final MainSceneInterstitial instance = new MainSceneInterstitial();
    public static int shows;

    public static MainSceneInterstitial getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        System.out.println("MainSceneInterstitial: show");
        shows++;
    }
}
