// Stand-in for Google Play's billing service, as a device with Play would hand it to the app's
// bind. No store here, so it answers unpaid: billing is supported, a buy is cancelled, and nothing
// is owned unless a test's own call to addOwned says so; consuming takes an owned purchase away.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PlayBillingService extends IInAppBillingService.Stub {
    private final ArrayList<String> ownedData = new ArrayList<>();
    private final ArrayList<String> ownedSignatures = new ArrayList<>();

    public void addOwned(String purchaseJson, String signature) {
        ownedData.add(purchaseJson);
        ownedSignatures.add(signature);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        System.out.println("PlayBillingService: isBillingSupported " + type);
        return 0;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        System.out.println("PlayBillingService: getPurchases, owned " + ownedData.size());
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(ownedData));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(ownedSignatures));
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        System.out.println("PlayBillingService: getBuyIntent " + sku + ", unpaid");
        Bundle bundle = new Bundle();
        // Play answers 0 with a BUY_INTENT here; user cancelled, code 1, comes back from the buy
        // screen.
        bundle.putInt("RESPONSE_CODE", 1);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        System.out.println("PlayBillingService: consumePurchase " + purchaseToken);
        for (int i = 0; i < ownedData.size(); i++) {
            try {
                if (purchaseToken.equals(new JSONObject(ownedData.get(i)).optString("purchaseToken"))) {
                    ownedData.remove(i);
                    ownedSignatures.remove(i);
                    return 0;
                }
            } catch (JSONException e) {
                System.out.println("PlayBillingService: bad purchase data " + e);
            }
        }
        // Play's code 8 means item not owned.
        return 8;
    }
}
