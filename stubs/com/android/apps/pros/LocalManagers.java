// Stand-in for the DU ad SDK's process check: true in a process of the app other than its main one.
package com.android.apps.pros;

import android.app.Application;
import android.content.Context;

public class LocalManagers {
    public static boolean isKAProcess(Context context) {
        boolean other = !context.getPackageName().equals(Application.getProcessName());
        System.out.println("LocalManagers: isKAProcess " + other);
        return other;
    }
}
