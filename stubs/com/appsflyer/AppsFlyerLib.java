// Stand-in for the AppsFlyer attribution SDK: no tracking server here, so it keeps and prints what
// it gets.
package com.appsflyer;

import android.app.Application;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public String devKey;
    public String customerUserId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String key) {
        System.out.println("AppsFlyerLib: startTracking " + key);
        devKey = key;
    }

    public void setCustomerUserId(String id) {
        System.out.println("AppsFlyerLib: setCustomerUserId " + id);
        customerUserId = id;
    }
}
