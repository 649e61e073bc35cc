/*
 * Unit tests of IabHelper under Robolectric, with and without a bound billing service. Each test
 * builds a real Activity and a helper with the app's public key, and records every setup and
 * purchase result in order, so a test reads results by position or removes them as it checks.
 * purchaseFlowRulesHold walks one flow through setup success, a refused second launch, an ignored
 * foreign request code, a failed signature and then a cancel.
 */
package com.bellaren.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.PlayBillingService;
import com.bellaren.google.util.IabHelper;
import com.bellaren.google.util.IabResult;
import com.bellaren.google.util.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final IabHelper helper = new IabHelper(activity, new AppBilling().base64EncodedPublicKey);
    final List<IabResult> results = new ArrayList<>();
    final List<Purchase> purchases = new ArrayList<>();
    final IabHelper.OnIabPurchaseFinishedListener listener = (result, purchase) -> {
        results.add(result);
        purchases.add(purchase);
    };

    void setUp() {
        // Idling the main looper delivers onServiceConnected, so the setup result is in results
        // before the test continues.
        helper.startSetup(results::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutPlayBillingIsUnavailable() {
        setUp();
        // With no service registered for the bind, setup ends in BILLING_UNAVAILABLE through
        // either the null-binder path or the failed-bind path.
        assertEquals(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, results.get(0).getResponse());

        helper.launchPurchaseFlow(activity, "sku", 7, listener, "");
        assertEquals(IabHelper.IABHELPER_NOT_SET_UP, results.get(1).getResponse());
    }

    @Test
    public void purchaseFlowRulesHold() {
        // The override returns a bundle without RESPONSE_CODE, which getInt reads as 0, so the buy
        // intent is accepted.
        PlayBillingService store = new PlayBillingService() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("BUY_INTENT",
                        PendingIntent.getActivity(activity, 0, new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
                return bundle;
            }
        };
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        setUp();
        assertTrue(results.remove(0).isSuccess());

        helper.launchPurchaseFlow(activity, "sku", 7, listener, "");
        // A started flow reports nothing until an activity result arrives.
        assertTrue(results.isEmpty());
        helper.launchPurchaseFlow(activity, "sku", 7, listener, "");
        assertEquals(IabHelper.IABHELPER_FLOW_IN_PROGRESS, results.remove(0).getResponse());

        // The intent has no RESPONSE_CODE, so it counts as OK and reaches the signature check,
        // which this signature fails.
        Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"sku\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "Zm9yZ2Vk");
        // Request code 8 differs from the flow's 7, so the helper declines and the listener hears
        // nothing.
        assertFalse(helper.handleActivityResult(8, Activity.RESULT_OK, data));
        assertTrue(results.isEmpty());
        assertTrue(helper.handleActivityResult(7, Activity.RESULT_OK, data));
        assertEquals(IabHelper.IABHELPER_VERIFICATION_FAILED, results.remove(0).getResponse());
        // Index 1, because purchases also keeps the null from the refused second launch and is
        // never emptied.
        assertNull(purchases.get(1));

        helper.launchPurchaseFlow(activity, "sku", 7, listener, "");
        // The previous result cleared the in-progress flag, so a new flow starts, and a cancel
        // with null data reports USER_CANCELED.
        assertTrue(helper.handleActivityResult(7, Activity.RESULT_CANCELED, null));
        assertEquals(IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED, results.remove(0).getResponse());
    }
}
