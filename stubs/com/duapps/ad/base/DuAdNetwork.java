// Stand-in for the DU ad SDK's set-up: no ad network here, so it keeps and prints what it gets.
package com.duapps.ad.base;

import android.content.Context;

public class DuAdNetwork {
    public static String config;
    public static String environment;

    public static void init(Context context, String configJson) {
        System.out.println("DuAdNetwork: init " + configJson);
        config = configJson;
    }

    public static void setEnvironment(String env) {
        System.out.println("DuAdNetwork: setEnvironment " + env);
        environment = env;
    }
}
