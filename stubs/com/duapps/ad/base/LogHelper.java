// Stand-in for the DU ad SDK's logger: logs through android.util.Log only while enabled.
package com.duapps.ad.base;

import android.util.Log;

public class LogHelper {
    private static boolean enabled;

    public static void setLogEnabled(boolean enable) {
        System.out.println("LogHelper: setLogEnabled " + enable);
        enabled = enable;
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
