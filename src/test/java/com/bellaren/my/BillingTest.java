/*
 * Tests the game's billing path end to end on a launched MainGame with a PlayBillingService. One
 * test gives the store an owned purchase with a forged signature and expects the start-up
 * inventory query to log the verification failure, leave the item owned and send nothing to Unity.
 * The other buys from a store that refuses, then feeds a forged result through onActivityResult.
 */
package com.bellaren.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PlayBillingService;
import com.bellaren.GameLauncher;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    static final String PURCHASE = "{\"productId\":\"com.galteto.bounzyball_0.99\",\"purchaseToken\":\"token-1\"}";
    static final String FORGED_SIGNATURE = "Zm9yZ2VkIHNpZ25hdHVyZQ==";

    int owned(PlayBillingService billing) {
        // Counts the store's owned items directly, so a consume at start-up would show as a
        // smaller count.
        return billing.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").size();
    }

    @Test
    public void startupLeavesUnverifiedPurchasesUnconsumed() throws Exception {
        PlayBillingService billing = new PlayBillingService();
        billing.addOwned(PURCHASE, FORGED_SIGNATURE);
        GameLauncher.launch(billing);

        assertTrue(GameLauncher.logged("Billing", "库存查询完毕."));
        assertTrue(GameLauncher.logged("IabHelper", "verification FAILED"));
        assertEquals(1, owned(billing));
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void paymentIsRefusedByTheUnpaidStore() throws Exception {
        PlayBillingService billing = new PlayBillingService();
        ActivityController<MainGame> controller = GameLauncher.launch(billing);
        MainGame game = controller.get();

        game.Payment("com.galteto.bounzyball_0.99");
        GameLauncher.settle();
        // The default store refuses the buy intent, and the game logs the result with response 1.
        assertTrue(GameLauncher.logged("Billing", "(response: 1)"));

        Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", PURCHASE).putExtra("INAPP_DATA_SIGNATURE", FORGED_SIGNATURE);
        // The refused flow still stored its request code and listener, so this result under 10001
        // reaches the signature check and fails with -1003.
        game.onActivityResult(10001, Activity.RESULT_OK, data);
        GameLauncher.settle();
        assertTrue(GameLauncher.logged("Billing", "(response: -1003)"));
        assertTrue(UnityPlayer.messages.isEmpty());

        controller.pause().stop().destroy();
        // Destroying the game must unbind the billing connection exactly once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
