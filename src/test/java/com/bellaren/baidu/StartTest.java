/*
 * Checks start-up from the launcher: the dev key and customer user id given to AppsFlyerLib, the
 * ad network config read from the json.txt asset and its prod environment, the billing log line,
 * the ads loaded at start, and Utils.QuitApp finishing the game. A second test runs
 * BaiduAdsApp.onCreate in a process whose name ends in :ka and expects the ad network config to
 * stay unset.
 */
package com.bellaren.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.PlayBillingService;
import com.appsflyer.AppsFlyerLib;
import com.bellaren.GameLauncher;
import com.bellaren.my.MainGame;
import com.bellaren.my.Utils;
import com.dianxinos.DXStatService.stat.TokenManager;
import com.duapps.ad.base.DuAdNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsFromTheLauncher() throws Exception {
        MainGame game = GameLauncher.launch(new PlayBillingService()).get();

        assertEquals("YOUR_APPSFLYER_DEV_KEY", AppsFlyerLib.getInstance().devKey);
        assertEquals(TokenManager.getToken(game), AppsFlyerLib.getInstance().customerUserId);
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one token.
        String json = new Scanner(game.getAssets().open("json.txt"), "UTF-8").useDelimiter("\\A").next();
        assertEquals(json, DuAdNetwork.config);
        assertTrue(json.contains("139450"));
        assertEquals("prod", DuAdNetwork.environment);

        assertTrue(GameLauncher.logged("Billing", "安装IAP 成功"));
        assertTrue(ADBaidu.mInterstitialAd.isLoaded());
        assertTrue(ADBaidu.mRewardedVideoAd.isLoaded());

        Utils.QuitApp();
        assertTrue(game.isFinishing());
    }

    @Test
    public void secondaryProcessLeavesTheAdNetworkAlone() {
        // Cleared first, so a config set by an earlier test cannot make the null check pass.
        DuAdNetwork.config = null;
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName() + ":ka");

        new BaiduAdsApp().onCreate(RuntimeEnvironment.getApplication());

        assertEquals(null, DuAdNetwork.config);
    }
}
