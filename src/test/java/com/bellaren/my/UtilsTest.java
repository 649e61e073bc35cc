/*
 * Checks the coin store of Utils on a launched game: 1907 is saved, then adding 93, 0 and -5 gives
 * 2000, and ClearSavedCoin brings the total back to 0.
 */
package com.bellaren.my;

import static org.junit.Assert.assertEquals;

import com.android.vending.billing.PlayBillingService;
import com.bellaren.GameLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void coinStoreKeepsAddsAndClears() throws Exception {
        MainGame game = GameLauncher.launch(new PlayBillingService()).get();

        Utils.SaveCoin(game, 1907);
        assertEquals(1907, Utils.LoadCoins(game));
        Utils.AddCoins(game, 93);
        Utils.AddCoins(game, 0);
        Utils.AddCoins(game, -5);
        assertEquals(2000, Utils.LoadCoins(game));
        Utils.ClearSavedCoin(game);
        assertEquals(0, Utils.LoadCoins(game));
    }
}
