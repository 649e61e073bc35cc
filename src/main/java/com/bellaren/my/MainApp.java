/*
 * Application startup that starts AppsFlyer tracking with the app's token as the customer user ID,
 * then creates a BaiduAdsApp and calls its onCreate.
 */
package com.bellaren.my;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.dianxinos.DXStatService.stat.TokenManager;
import com.bellaren.baidu.BaiduAdsApp;

public class MainApp extends Application {

    BaiduAdsApp mBaiduAdsApp;
    
    @Override
    public void onCreate() {
        super.onCreate();
        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
        AppsFlyerLib.getInstance().setCustomerUserId(TokenManager.getToken(this));
        
    	mBaiduAdsApp=new BaiduAdsApp();
    	mBaiduAdsApp.onCreate(this);
    }

}
