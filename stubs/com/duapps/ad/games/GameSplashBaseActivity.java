// Stand-in for the DU ad SDK's splash activity: no splash ad here, so its onCreate posts the end
// of the splash at once: onEnterGameActivity(), then finish().
package com.duapps.ad.games;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class GameSplashBaseActivity extends Activity {
    public abstract void onEnterGameActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("GameSplashBaseActivity: onCreate");
        new Handler(Looper.getMainLooper()).post(() -> {
            onEnterGameActivity();
            finish();
        });
    }
}
