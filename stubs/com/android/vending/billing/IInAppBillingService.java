// Stand-in for Google Play's in-app billing service interface: the calls IabHelper makes. Stub
// answers the bound binder itself when it is such a service, as the local side of AIDL does.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        public static IInAppBillingService asInterface(IBinder binder) {
            // A remote binder gives null here; real AIDL code wraps it in a proxy.
            return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : null;
        }
    }
}
