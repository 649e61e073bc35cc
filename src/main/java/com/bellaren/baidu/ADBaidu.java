/*
 * Drives ads and game events for one host Activity. Init stores the context in a static field,
 * builds an AdMob interstitial and a rewarded video ad and starts loading both. ShowAds then turns
 * an integer command into an offer wall, more-games page, interstitial, rewarded video, readiness
 * query or game lifecycle event, always on the main thread. All state is static, so the latest
 * Init wins, and the callback name in mUnityFunction is shared between the newest ShowAds command
 * and the rewarded-video listener that later reports the reward. Both ad listeners request a new
 * ad after a close.
 */
package com.bellaren.baidu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.GameEvent;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.games.MainSceneInterstitial;
import com.google.ads.mediation.dap.AdShowController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bellaren.my.Utils;

public class ADBaidu {
    /**
     * Static, so it outlives the instance; the GameEvent calls and the game-offer branch cast it
     * to Activity, so Init must be given an Activity.
     */
    static Context mContext;
    final String mInterstitialAdmobID        = "ca-app-pub-0000000000000000/1111111111";

    final String mRewardVideoAdmobID    = "ca-app-pub-0000000000000000/2222222222";

    /**
     * Set by Init so other classes can reach the last initialised object; it stays null until
     * then, which callers check.
     */
    public static ADBaidu   instance = null;
    /**
     * Time of the last interstitial attempt, 0 until the first one; cases 2 and 6 compare against
     * it to allow at most one attempt per 10 seconds.
     */
    static long              lastTime = 0;
    /**
     * Name of the callback to answer; empty means nobody is waiting. Every ShowAds task overwrites
     * it, so a later command replaces the name that a pending rewarded video would report to.
     */
    static String mUnityFunction = "";

    static InterstitialAd mInterstitialAd;
    static RewardedVideoAd mRewardedVideoAd;


    public ADBaidu()
    {

    }

    public void Init(Context c)
    {
        mContext = c;
        instance = this;

        // Both ads start loading here so that ShowAds can later find them ready; the isLoaded
        // checks cover the time before loading ends.
        initInterstitialAd();
        initVideoAd();

        LogHelper.setLogEnabled(false);
        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<激活百度SDK");
    }

    public void ShowExitPanel()
    {
        // Requires Init to have been given an Activity, or the cast throws ClassCastException.
        GameEvent.onExitGame((Activity)mContext);
    }


    // type   1是展示详细广告墙
    public void ShowAds(String unityFunction, final int type)
    {
        System.out.println("Baidu_SDK  **********     显示积分墙     "
                + "************** 是否是详细广告墙 " + type);
        // All work runs on the main thread, whatever thread the caller is on; the callback is
        // stored there too, so each call's task replies to its own callback.
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        mUnityFunction = unityFunction;
                        // Types 3 and 4 and any unknown value match no case and do nothing, apart
                        // from having overwritten mUnityFunction.
                        switch(type)
                        {
                            case 0:
                                // 简易积分墙
                                GameEvent.onEnterSimpleOfferWall((Activity)mContext, 0);
                                break;
                            case 1: // 详细积分墙
                                GameEvent.onEnterOfferWall((Activity)mContext, 0);
                                break;
                            // 显示插屏广告
                            case 2:
                            case 6:
                                // With lastTime at 0 the first call passes; after an attempt at
                                // time t, a call at t+9000 ms is skipped and one at t+10001 ms
                                // goes through. lastTime is updated even when showInterstitialAd
                                // shows nothing.
                                if(System.currentTimeMillis() - lastTime > 10000) {
                                    showInterstitialAd();
                                    lastTime = System.currentTimeMillis();
                                }
                                break;
                            case 5:// 进入更多游戏
                                GameEvent.onEnterMoreGames((Activity)mContext);
                                break;
                            case 7://展示广告
                                System.out.println("展示视频广告");
                                showVideoAd();
                                break;
                            case 8://查看视频广告
                                System.out.println("case 8 查看视频广告准备 thread=" + Thread.currentThread());

                                // Answers the callback at once with the text "true" or "false" and
                                // then clears the name, so a later reward cannot answer it a
                                // second time.
                                if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded())
                                {
                                    System.out.println("视频广告准备 true");
                                    Utils.CallUnity(mUnityFunction, "true");
                                }else
                                {
                                    System.out.println("视频广告准备 false");
                                    Utils.CallUnity(mUnityFunction, "false");
                                }
                                mUnityFunction = "";
                                break;
                            case 9:
                                // 玩游戏开始
                                GameEvent.onStartGame((Activity)mContext);
                                break;

                            case 10:
                                // 游戏结束
                                GameEvent.onGameEnd((Activity)mContext, true);
                                break;
                            case 11:
                                // 未完成游戏，暂退
                                GameEvent.onGameEnd((Activity)mContext, false);
                                break;

                            case 12:
                                // 进入设置界面
                                GameEvent.onEnterSetting((Activity)mContext);
                                break;
                        }
                    }
                });
    }

    public void OnResume()
    {
        // The null check covers lifecycle calls that arrive before Init has created the ad.
        if(mRewardedVideoAd != null)
            mRewardedVideoAd.resume(mContext);
    }
    public void OnPause()
    {
        if(mRewardedVideoAd != null)
            mRewardedVideoAd.pause(mContext);
    }

    public void OnDestroy()
    {
    }

    private void showVideoAd()
    {
        // When no video is loaded this does nothing and sends no reply, and mUnityFunction stays
        // set for a later reward.
        if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded())
        {
            mRewardedVideoAd.show();
            System.out.println("showVideoAd");
        }
    }
    private void loadVideoAd()
    {
        if(mRewardedVideoAd != null)
        {
            mRewardedVideoAd.loadAd(mRewardVideoAdmobID, new AdRequest.Builder().build());
            System.out.println("loadVideoAd，thread=" + Thread.currentThread());

        }
    }

    private void initVideoAd()
    {

        // Gets the rewarded-video object from MobileAds and attaches a listener that keeps it
        // supplied by requesting a new ad after each close.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoAdLoaded() {
                System.out.println("onRewardedVideoAdLoaded");

            }

            @Override
            public void onRewardedVideoAdOpened() {
                System.out.println("onRewardedVideoAdOpened");

            }

            @Override
            public void onRewardedVideoStarted() {
                System.out.println("onRewardedVideoStarted");

            }

            @Override
            public void onRewardedVideoAdClosed() {
                System.out.println("onRewardedVideoAdClosed");
                // Requests the next video so that a later case 7 or case 8 can find one loaded.
                loadVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // 取得奖励，表示观看完整个广告
                System.out.println("视频广告请求成功" + mUnityFunction);

                // Calls back only when a command left a name, then clears it so that one reward
                // answers one request; the amount in rewardItem is not used.
                if(!"".equals(mUnityFunction))
                    Utils.CallUnity(mUnityFunction, "true");
                mUnityFunction = "";
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                System.out.println("onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                System.out.println("视频广告请求失败");
            }
        });

        loadVideoAd();
    }

    private void showInterstitialAd()
    {
        System.out.println("展示插屏广告");
        // The controller chooses between the AdMob interstitial and the game-offer interstitial;
        // any other ShowType shows nothing.
        AdShowController.ShowType type = AdShowController.getShowType(mContext);
        if(type == AdShowController.ShowType.SHOW_AD)
        {
            // An interstitial that has not loaded is skipped without a reply, yet ShowAds still
            // counts the attempt in lastTime.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }else if(type == AdShowController.ShowType.SHOW_GAME_OFFER)
        {
            MainSceneInterstitial.getInstance().show((Activity)mContext);
        }
    }

    private void loadInterstitialAd()
    {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        if(mInterstitialAd != null) {
            mInterstitialAd.loadAd(interstitialRequest);
        }
    }
    private void initInterstitialAd()
    {

        // The ad unit is set before any load request, as InterstitialAd requires.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mInterstitialAdmobID);

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests a fresh interstitial after each close so the next one can show; the
                // other overrides only call the base class.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        loadInterstitialAd();
    }
}
