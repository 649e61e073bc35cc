/*
 * Wraps two rewarded-video networks, Facebook Audience Network and Unity Ads, behind one readiness
 * check, one show call and one listener. initialize creates and loads the Facebook ad and
 * initializes Unity, each only when its placement id is non-empty. show prefers a loaded Facebook
 * ad and falls back to Unity. Both inner listener classes forward network events to the shared
 * mVideoAdListener field, so the caller sees the same four callbacks whichever network served the
 * ad.
 */
package com.duapps.ad.video;

import android.app.Activity;
import android.text.TextUtils;

import com.duapps.ad.base.LogHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * 激励视频广告管理类Facebook , UnityAds
 *
 */
public class DapVideoAd {

    private static final String TAG = "DapVideoAd";

    //FacebookVideoAd
    private RewardedVideoAd mRewardedVideoAd;

    //视频广告加载监听
    private DapVideoAdListener mVideoAdListener;

    /**
     * 初始化激励视频广告
     *
     * @param facebookVideoPlacementId Facebook fb激励视频广告id
     * @param unityPlacementId         UnityAds 激励视频广告id
     */
    public void initialize(Activity activity, String facebookVideoPlacementId, String unityPlacementId, DapVideoAdListener adListener) {
        // Stored before either network starts, so callbacks from either one find it;
        // setVideoAdListener can replace it later.
        mVideoAdListener = adListener;

        //Facebook视频广告
        if (!TextUtils.isEmpty(facebookVideoPlacementId)) {
            LogHelper.i(TAG, "init facebook video fb placement id=" + facebookVideoPlacementId);
            // Created only when a Facebook id is given; otherwise mRewardedVideoAd stays null and
            // show and isReady depend on Unity alone.
            mRewardedVideoAd = new RewardedVideoAd(activity, facebookVideoPlacementId);
            mRewardedVideoAd.setAdListener(new FacebookRewardListener());
            mRewardedVideoAd.loadAd();
        }
        //UnityAds广告
        if (!TextUtils.isEmpty(unityPlacementId)) {
            LogHelper.i(TAG, "init unityAds id=" + unityPlacementId);
            // UnityAds is used through static calls, so its state is not tied to this instance;
            // show and isReady query it directly.
            UnityAds.initialize(activity, unityPlacementId, new UnityAdsListener());
        }
    }

    /**
     * Changes where both inner listeners send their events; passing null silences them, since
     * every callback checks for null first.
     */
    public void setVideoAdListener(DapVideoAdListener adListener) {
        mVideoAdListener = adListener;
    }

    public void show(Activity activity) {
        // Facebook wins when both are ready, and Unity plays only if Facebook is absent or not
        // loaded. If neither is ready, nothing plays and no callback fires.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded()) {
            //Facebook视频广告
            mRewardedVideoAd.show();
        } else if (UnityAds.isReady()) {
            //unity激励广告
            UnityAds.show(activity);
        }
    }

    /**
     * Facebook激励视频广告是否准备好
     */
    private boolean isFacebookVideoReady() {
        return null != mRewardedVideoAd && mRewardedVideoAd.isAdLoaded();
    }

    /**
     * 视频广告是否准备好
     */
    public boolean isReady() {
        // True exactly when one of the two branches in show would play something.
        return isFacebookVideoReady() || UnityAds.isReady();
    }

    //FacebookRewardedVideoAdListener
    private class FacebookRewardListener implements RewardedVideoAdListener {

        @Override
        public void onRewardedVideoCompleted() {
            LogHelper.i(TAG, "FB onRewardedVideoCompleted");
            //reload激励视频广告
            if (null != mRewardedVideoAd) {
                // Starts loading the next Facebook ad right away so a later show can use Facebook
                // again; the caller's onVideoCompleted comes after this request.
                mRewardedVideoAd.loadAd();
            }
            if (null != mVideoAdListener) {
                mVideoAdListener.onVideoCompleted();
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The error detail is only logged; the caller's onError gets no arguments.
            LogHelper.i(TAG, "FB onError:" + adError.getErrorMessage());
            if (null != mVideoAdListener) {
                mVideoAdListener.onError();
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            LogHelper.i(TAG, "FB onAdLoaded");
            if (null != mVideoAdListener) {
                mVideoAdListener.onAdLoaded();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Clicks are logged but not forwarded to the caller.
            LogHelper.i(TAG, "FB onAdClicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            LogHelper.i(TAG, "FB onLoggingImpression");
            if (null != mVideoAdListener) {
                mVideoAdListener.onAdImpression();
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            LogHelper.i(TAG, "FB onRewardedVideoClosed");
        }

    }

    //UnityAdsListener
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            LogHelper.i(TAG, "Unity onUnityAdsReady");
            if (null != mVideoAdListener) {
                // Maps to the same onAdLoaded as Facebook's load event, so the caller cannot tell
                // which network became ready.
                mVideoAdListener.onAdLoaded();
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            LogHelper.i(TAG, "Unity onUnityAdsStart");
            if (null != mVideoAdListener) {
                mVideoAdListener.onAdImpression();
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            LogHelper.i(TAG, "Unity onUnityAdsFinish");
            if (null != mVideoAdListener) {
                // Forwarded for every finish state, because finishState is not checked. No reload
                // is requested here, unlike the Facebook path.
                mVideoAdListener.onVideoCompleted();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            LogHelper.i(TAG, "Unity onUnityAdsError");
            if (null != mVideoAdListener) {
                mVideoAdListener.onError();
            }
        }

    }
}
