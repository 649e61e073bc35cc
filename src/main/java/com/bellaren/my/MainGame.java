/*
 * Unity player activity that sets up Utils, billing and the shared BaiduAdsApp instance, and
 * exposes public ShowAds and Payment methods. Lifecycle events, activity results and the back key
 * are passed on to the ads and billing objects, each behind a null check.
 */
package com.bellaren.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bellaren.baidu.BaiduAdsApp;
import com.bellaren.google.AppBilling;
import com.unity3d.player.UnityPlayerActivity;

public class MainGame extends UnityPlayerActivity {
	Context mContext;
	
	AppBilling mAppBilling;
	BaiduAdsApp mBaiduAdsApp;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mContext=this;
		Utils.Init(mUnityPlayer);
		
		mAppBilling=new AppBilling();
		mAppBilling.SetUpBilling(mContext);
		
		mBaiduAdsApp=BaiduAdsApp.GetInstance();
        mBaiduAdsApp.Init(mContext);
	}
	
	/**
	 * chooseAdsType must be a decimal integer string, or Integer.parseInt throws
	 * NumberFormatException.
	 */
	public void ShowAds(String unityFunction, String chooseAdsType) {
		System.out.println("展示广告 -"+unityFunction+" - "+chooseAdsType);
        if(mBaiduAdsApp!=null)
	        mBaiduAdsApp.ShowAds(unityFunction,Integer.parseInt(chooseAdsType));
	}
	
	public void Payment(String itemID) {
		if(mAppBilling!=null)
	        mAppBilling.Payment(itemID,"");
	}
	
	protected void onPause() {
        super.onPause();
        if(mBaiduAdsApp!=null)
            mBaiduAdsApp.OnPause();
    }

    protected void onResume() {
        super.onResume();
        if(mBaiduAdsApp!=null)
            mBaiduAdsApp.OnResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        if(mAppBilling!=null)
        	mAppBilling.OnDestroy();
        if(mBaiduAdsApp!=null)
            mBaiduAdsApp.OnDestroy();
    }
    
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The purchase flow's result arrives here, and passing it on lets IabHelper finish the
		// purchase.
		if(mAppBilling!=null)
			mAppBilling.onActivityResult(requestCode, resultCode, data);
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		// Only the first press shows the exit panel; key repeats are ignored, and the event still
		// reaches the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
			if(mBaiduAdsApp!=null)
				mBaiduAdsApp.ShowExitPanel();
		}
		return super.onKeyDown(keyCode, keyevent);
	}
}
