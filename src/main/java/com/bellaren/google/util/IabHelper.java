/*
 * Connects to the Play billing service and runs the purchase lifecycle for in-app items on top of
 * it. startSetup binds the service and sets mSetupDone only when version 3 in-app billing is
 * supported, and the purchase, inventory and consume calls check that flag first. A purchase
 * starts in launchPurchaseFlow, which remembers the request code and listener, and ends when the
 * hosting activity passes its result to handleActivityResult, which verifies the signature before
 * building a Purchase. Inventory queries and consumes run on a new worker thread and post their
 * listener call back to the main looper, and dispose unbinds the service.
 */
package com.bellaren.google.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

// In-app billing over Google Play's billing service (API version 3, in-app items)
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	/**
	 * The helper's own codes are negative, so they never collide with the service's codes, and
	 * IabResult counts only 0 as success.
	 */
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_NOT_SET_UP = -1005;
	public static final int IABHELPER_FLOW_IN_PROGRESS = -1006;

	static final String ITEM_TYPE_INAPP = "inapp";
	static final String TAG = "IabHelper";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	Context mContext;
	String mSignatureBase64;
	boolean mDebugLog = false;
	/**
	 * Set only by a successful isBillingSupported check in startSetup, and cleared by dispose.
	 */
	boolean mSetupDone = false;
	/**
	 * True from the moment a buy intent is sent until handleActivityResult, flagEndAsync or a send
	 * failure clears it; a second launchPurchaseFlow in that window gets
	 * IABHELPER_FLOW_IN_PROGRESS.
	 */
	boolean mPurchaseInProgress = false;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	/**
	 * Bound to the main looper, so async results reach their listeners on the main thread rather
	 * than on the worker.
	 */
	Handler mMainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Request code and listener of the latest purchase flow; handleActivityResult answers only for
	 * this code and keeps both after answering.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		// Binding and unbinding both go through this application context, whichever context the
		// caller passed.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	void logDebug(String msg) {
		if (mDebugLog) Log.d(TAG, msg);
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		mServiceConn = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				// The listener is called from here, after bindService has returned, so setup
				// completes asynchronously unless the bind itself fails below.
				mService = IInAppBillingService.Stub.asInterface(service);
				if (mService == null) {
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
					return;
				}
				try {
					// Any response other than 0 leaves mSetupDone false; for example, 3 is passed
					// to the listener with the message "Billing not supported."
					int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
					mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
					listener.onIabSetupFinished(new IabResult(response, mSetupDone ? "Setup successful." : "Billing not supported."));
				} catch (RemoteException e) {
					listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
				}
			}

			public void onServiceDisconnected(ComponentName name) {
				logDebug("Billing service disconnected.");
				mService = null;
			}
		};
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// When bindService refuses, the listener is told at once on the caller's thread, and the
		// connection is dropped so that dispose has nothing to unbind.
		if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
		}
	}

	public void dispose() {
		logDebug("Disposing.");
		mSetupDone = false;
		// Unbinds only a connection that startSetup made; nulling the field afterwards makes a
		// second dispose skip the unbind.
		if (mServiceConn != null) mContext.unbindService(mServiceConn);
		mServiceConn = null;
		mService = null;
		mPurchaseListener = null;
	}

	public void flagEndAsync() {
		// Lets a new purchase flow start when the caller knows no activity result will arrive for
		// the current one.
		mPurchaseInProgress = false;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		// Refusals reach the listener synchronously with a null purchase.
		if (!mSetupDone) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up."), null);
			return;
		}
		if (mPurchaseInProgress) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_FLOW_IN_PROGRESS, "A purchase flow is already in progress."), null);
			return;
		}
		// Stored before the service call, so even a refused attempt replaces the request code and
		// listener that handleActivityResult matches against.
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		try {
			logDebug("Constructing buy intent for " + sku);
			Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			// getInt yields 0 when the bundle has no RESPONSE_CODE, so a bundle that holds only
			// BUY_INTENT counts as OK.
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			if (response != BILLING_RESPONSE_RESULT_OK) {
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// Set only after the service has accepted the sku and just before the intent is sent.
			mPurchaseInProgress = true;
			// The result comes back to the activity's onActivityResult under requestCode, and the
			// activity must forward it to handleActivityResult.
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			mPurchaseInProgress = false;
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
		} catch (RemoteException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow."), null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for any other request code, or before any flow has been launched, so the
		// activity can handle its own results.
		if (requestCode != mRequestCode || mPurchaseListener == null) return false;
		mPurchaseInProgress = false;
		IabResult result;
		Purchase purchase = null;
		// A null intent maps to IABHELPER_BAD_RESPONSE, while an intent without RESPONSE_CODE
		// counts as OK.
		int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		// RESULT_OK with code 0 goes to the signature check, RESULT_OK with another code reports
		// that code, and any other resultCode reports USER_CANCELED; for example, RESULT_CANCELED
		// with null data gives 1, not -1002.
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			// The JSON is parsed only after the signature over it verifies; a failed check yields
			// IABHELPER_VERIFICATION_FAILED and a null purchase.
			if (verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
				try {
					purchase = new Purchase(purchaseData, dataSignature);
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (Exception e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			} else {
				Log.w(TAG, "Purchase signature verification FAILED for sku in " + purchaseData);
				result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
			}
		} else if (resultCode == Activity.RESULT_OK) {
			result = new IabResult(response, "Problem purchasing item.");
		} else {
			result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled.");
		}
		// Every path that reaches this point answers the listener exactly once per matched result.
		mPurchaseListener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		runAsync(new Runnable() {
			public void run() {
				// Each query fills a new Inventory on the worker thread, and the listener receives
				// it even when the result is a failure.
				final Inventory inv = new Inventory();
				final IabResult result = queryPurchases(inv);
				mMainHandler.post(new Runnable() {
					public void run() {
						listener.onQueryInventoryFinished(result, inv);
					}
				});
			}
		});
	}

	IabResult queryPurchases(Inventory inv) {
		if (!mSetupDone) return new IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up.");
		try {
			Bundle owned = mService.getPurchases(3, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
			int response = owned.getInt("RESPONSE_CODE");
			if (response != BILLING_RESPONSE_RESULT_OK) return new IabResult(response, "Error refreshing inventory.");
			// Both lists are read by the same index, so they must stay in step; a missing list or
			// a shorter signature list throws, and the catch below turns that into
			// IABHELPER_BAD_RESPONSE.
			ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			for (int i = 0; i < dataList.size(); i++) {
				// Unverified purchases are logged and left out of the inventory, so callers never
				// see them.
				if (verifyPurchase(mSignatureBase64, dataList.get(i), signatureList.get(i))) {
					inv.addPurchase(new Purchase(dataList.get(i), signatureList.get(i)));
				} else {
					Log.w(TAG, "Purchase signature verification FAILED, not added: " + dataList.get(i));
				}
			}
			return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
		} catch (Exception e) {
			return new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing purchase data.");
		}
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		runAsync(new Runnable() {
			public void run() {
				IabResult r;
				// Checked on the worker thread, so a not-set-up answer also arrives through the
				// main-thread post.
				if (!mSetupDone) {
					r = new IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up.");
				} else {
					try {
						logDebug("Consuming sku " + purchase.getSku());
						// The token comes from the purchase JSON; one without purchaseToken sends
						// an empty string.
						int response = mService.consumePurchase(3, mContext.getPackageName(), purchase.getToken());
						r = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
					} catch (RemoteException e) {
						r = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
					}
				}
				final IabResult result = r;
				mMainHandler.post(new Runnable() {
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		});
	}

	void runAsync(Runnable work) {
		// Each async call gets its own thread named IabHelper, and GameLauncher.settle finds and
		// joins the workers by that name.
		new Thread(work, TAG).start();
	}

	// SHA1withRSA over the purchase's JSON, with the app's Base64 X.509 RSA public key
	static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
		// An empty key, empty data or empty signature fails at once, before any crypto call.
		if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) return false;
		try {
			// Bad Base64, a key that is not X.509 RSA, or a malformed signature all throw into the
			// catch, which reports false.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// The signed bytes are the JSON exactly as received, so the string must not be
			// reformatted before it is checked.
			sig.update(signedData.getBytes());
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Signature check failed: " + e);
			return false;
		}
	}
}
