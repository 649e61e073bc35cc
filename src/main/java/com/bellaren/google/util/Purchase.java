/*
 * Holds one purchase as the billing service reports it, keeping the raw JSON and the signature
 * unchanged alongside the sku, token and payload read from that JSON.
 */
package com.bellaren.google.util;

import org.json.JSONException;
import org.json.JSONObject;

// A purchase as Play reports it: its JSON and the signature over it
public class Purchase {
	String mSku;
	String mToken;
	String mDeveloperPayload;
	String mOriginalJson;
	String mSignature;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		// Malformed JSON throws JSONException; missing keys give empty strings through optString.
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.optString("productId");
		mToken = o.optString("purchaseToken");
		mDeveloperPayload = o.optString("developerPayload");
	}

	public String getSku() { return mSku; }
	public String getToken() { return mToken; }
	public String getDeveloperPayload() { return mDeveloperPayload; }
	public String getOriginalJson() { return mOriginalJson; }
	public String getSignature() { return mSignature; }
}
