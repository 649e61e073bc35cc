/*
 * Robolectric tests of the ad paths that MainGame.ShowAds drives, each starting from a newly
 * launched game with billing bound to a default PlayBillingService. launch resets the static show
 * counters, the show type and ADBaidu.lastTime, so each test counts only its own shows. The tests
 * check which ad or GameEvent call each ShowAds code reaches, the ten-second gap between
 * interstitials, the game offer choice, the reward readiness callback, and the exit dialog's three
 * buttons.
 */
package com.bellaren.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.android.vending.billing.PlayBillingService;
import com.bellaren.GameLauncher;
import com.bellaren.my.MainGame;
import com.duapps.ad.GameEvent;
import com.duapps.ad.games.MainSceneInterstitial;
import com.google.ads.mediation.dap.AdShowController;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    ActivityController<MainGame> controller;
    MainGame game;

    @Before
    public void launch() throws Exception {
        // SHOW_AD makes code 2 show the interstitial; gameOfferReplacesTheInterstitialWhenChosen
        // switches this to the game offer.
        AdShowController.showType = AdShowController.ShowType.SHOW_AD;
        InterstitialAd.shows = 0;
        MainSceneInterstitial.shows = 0;
        // A last-show time of zero lets the first interstitial in a test show at once.
        ADBaidu.lastTime = 0;
        controller = GameLauncher.launch(new PlayBillingService());
        game = controller.get();
    }

    /**
     * Settling after each call lets posted ad work and callbacks finish before the assertions read
     * what was recorded.
     */
    void showAds(String callback, int code) throws Exception {
        game.ShowAds(callback, String.valueOf(code));
        GameLauncher.settle();
    }

    @Test
    public void showAdsCodesReachTheirAds() throws Exception {
        // Codes 0, 1, 5, 9, 10, 11 and 12 map one to one, in this order, onto the GameEvent calls
        // listed below.
        for (int code : new int[] {0, 1, 5, 9, 10, 11, 12}) {
            showAds("", code);
        }
        assertEquals(Arrays.asList("onEnterSimpleOfferWall(0)", "onEnterOfferWall(0)", "onEnterMoreGames()",
                "onStartGame()", "onGameEnd(true)", "onGameEnd(false)", "onEnterSetting()"), GameEvent.calls);

        showAds("", 2);
        assertEquals(1, InterstitialAd.shows);
        assertTrue(ADBaidu.mInterstitialAd.isLoaded());

        // Each call answers through the AndroidManager method named by its callback string, here
        // with true.
        showAds("OnVideoReady", 8);
        showAds("OnReward", 7);
        assertEquals(Arrays.asList("AndroidManager.OnVideoReady(true)", "AndroidManager.OnReward(true)"), UnityPlayer.messages);
        assertTrue(ADBaidu.mRewardedVideoAd.isLoaded());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("onExitGame()", GameEvent.calls.get(GameEvent.calls.size() - 1));

        MobileAds.Video video = (MobileAds.Video) ADBaidu.mRewardedVideoAd;
        // Pausing and resuming the activity must reach the rewarded video, as its paused flag
        // shows.
        controller.pause();
        assertTrue(video.paused);
        controller.resume();
        assertFalse(video.paused);
    }

    @Test
    public void interstitialShowsAtMostOnceInTenSeconds() throws Exception {
        showAds("", 2);
        showAds("", 6);
        assertEquals(1, InterstitialAd.shows);

        // Moving the last show back by 10001 ms, one past ten seconds, lets code 6 show a second
        // interstitial, where the earlier code 6 was held back.
        ADBaidu.lastTime -= 10001;
        showAds("", 6);
        assertEquals(2, InterstitialAd.shows);
    }

    @Test
    public void gameOfferReplacesTheInterstitialWhenChosen() throws Exception {
        AdShowController.showType = AdShowController.ShowType.SHOW_GAME_OFFER;
        showAds("", 2);
        assertEquals(1, MainSceneInterstitial.shows);
        assertEquals(0, InterstitialAd.shows);
    }

    @Test
    public void readinessCheckClearsTheRewardCallback() throws Exception {
        // No settle runs between the two calls, and exactly one message, OnReward(false), must
        // follow.
        game.ShowAds("OnReward", "7");
        game.ShowAds("OnReward", "8");
        GameLauncher.settle();
        assertEquals(Collections.singletonList("AndroidManager.OnReward(false)"), UnityPlayer.messages);
    }

    @Test
    public void exitAdShowsItsButtons() throws Exception {
        ShowExitAds exitAds = new ShowExitAds();
        exitAds.Init(game);
        exitAds.Load();
        // No dialog exists before the first settle; only the Load after settling shows one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        GameLauncher.settle();

        exitAds.Load();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Negative closes the dialog with no GameEvent, neutral records onEnterMoreGames,
        // onDestroy dismisses an open dialog, and positive after a fresh Init finishes the game.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameLauncher.settle();
        assertFalse(dialog.isShowing());
        assertTrue(GameEvent.calls.isEmpty());

        exitAds.Load();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        GameLauncher.settle();
        assertEquals(Collections.singletonList("onEnterMoreGames()"), GameEvent.calls);

        exitAds.Load();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        exitAds.onDestroy();
        GameLauncher.settle();
        assertFalse(dialog.isShowing());

        exitAds.Init(game);
        GameLauncher.settle();
        exitAds.Load();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameLauncher.settle();
        assertTrue(game.isFinishing());
    }
}
