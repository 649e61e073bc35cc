package com.duapps.ad.video;

/**
 * 视频广告加载回调事件
 */
public interface DapVideoAdListener {
    /**
     * 视频广告加载完成
     */
    void onAdLoaded();

    /**
     * 视频广告加载失败
     */
    void onError();

    /**
     * 视频广告播放完成
     */
    void onVideoCompleted();

    /**
     * 视频广告展示
     */
    void onAdImpression();
}
