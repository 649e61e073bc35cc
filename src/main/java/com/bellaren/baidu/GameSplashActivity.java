/*
 * Splash screen built on the DuAd game splash base class; when the base class signals entry, it
 * starts the MainGame activity.
 */
package com.bellaren.baidu;

import android.content.Intent;
import android.os.Bundle;

import com.duapps.ad.games.GameSplashBaseActivity;
import com.bellaren.my.MainGame;

public class GameSplashActivity extends GameSplashBaseActivity{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEnterGameActivity() {
        // 进入到游戏MainGame中
        startActivity(new Intent(this, MainGame.class));
    }
}
