/*
 * Wraps a DuAd exit-scene ad for one Activity. Init creates the ad with a fixed integer ID,
 * attaches the listener, then fills and loads it; Load shows it and onDestroy closes it and drops
 * the reference. The listener reloads the ad after each dismissal, sends the More Games button to
 * ADBaidu command 5 and quits the app on Exit. Load and onDestroy need Init to have run first and
 * must not be called after onDestroy, because mExitSceneAd is null then.
 */
package com.bellaren.baidu;

import android.app.Activity;

import com.duapps.ad.ExitSceneAd;
import com.bellaren.my.Utils;

public class ShowExitAds {
    final static int   mPID = 139450;

    ExitSceneAd        mExitSceneAd;


    public void Init(Activity context)
    {
        mExitSceneAd = new ExitSceneAd(context, mPID);
        mExitSceneAd.setAdListener(mListener);

        mExitSceneAd.fill();
        mExitSceneAd.load();
    }


    public void Load()
    {
        boolean success = mExitSceneAd.show();

        System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<退出游戏" + success);

    }

    public void onDestroy()
    {
        mExitSceneAd.close();
        mExitSceneAd = null;
    }

    private ExitSceneAd.ExitSceneAdListener mListener = new ExitSceneAd.ExitSceneAdListener() {
        @Override
        public void onAdPresent() {
            System.out.println("退出游戏界面 广告展示");

        }

        @Override
        public void onAdLoaded() {
            System.out.println("退出游戏界面 广告接收成功" );

        }

        @Override
        public void onAdFail(int errCode) {
            System.out.println("退出游戏界面 广告接收失败");

        }

        @Override
        public void onAdClicked() {
            System.out.println("退出游戏界面 >>>>>> onAdClicked");

        }

        @Override
        public void onAdDismissed() {
            System.out.println("退出游戏界面 <<<<<< onAdDismissed");
            // Loads again so that the next Load call has an ad to show.
            mExitSceneAd.load();

        }

        @Override
        public void onEnterMoreGames() {
            System.out.println("退出游戏界面 More Games 按钮被点击");
            // ADBaidu.instance is null until its Init runs, and the button does nothing until
            // then; the empty callback name means no reply is expected.
            if(ADBaidu.instance != null)
            {
                ADBaidu.instance.ShowAds("", 5);
            }
        }

        @Override
        public void onExit() {
            System.out.println("退出游戏界面 退出按钮被点击");
            Utils.QuitApp();
        }

        @Override
        public void onCancel() {
            System.out.println("退出游戏界面 取消按钮被点击");
        }

    };
}
