// Stand-in for the Unity engine's activity: it shows a stand-in UnityPlayer as its content.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        System.out.println("UnityPlayerActivity: onCreate");
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
