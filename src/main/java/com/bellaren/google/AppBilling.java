/*
 * Runs in-app purchases through IabHelper and reports their outcome to Unity. SetUpBilling creates
 * the helper and starts setup, and a successful setup queries the inventory so that any owned item
 * from a fixed list of four SKUs is consumed. Payment launches a purchase flow whose result comes
 * back through onActivityResult to the purchase listener, which also consumes the item. Both paths
 * end in the consume listener, which sends Unity the SKU on success or a JSON error object on
 * failure. OnDestroy disposes the helper and sets it to null, and each listener returns early once
 * mHelper is null.
 */
package com.bellaren.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bellaren.google.util.IabHelper;
import com.bellaren.google.util.IabResult;
import com.bellaren.google.util.Inventory;
import com.bellaren.google.util.Purchase;
import com.bellaren.my.ConstValue;
import com.bellaren.my.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

// 购买类，主要用来购买内购商品
public class AppBilling {
	final String TAG = "Billing";
	final String base64EncodedPublicKey="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlpt0dLjKDIomICTVtVMQphOhxh2UctvGP1hLWjfqcF9JidOWjI434eU2DjVJvSDdJ57wMwsbp3s1Gl4FOASg4WfsrbbyWPOOAZXyaFvytnE22p1/B/RAuWnt44DZLAqDgPdGuEznOXyDR6SKe3PzY7ICpwDwRHkMsyrATjN5E0UjdC2YhQdOyGSwP1SaHshFYErk/RdpnAy/p1iwVUqfcMqkMselKUZlFmxfeJBE5faPxVeTB0gK1/3SvUdui0isJ8mzhAtZHUq/5tR9/svFLakREJHK98pLzXesLRIHjGvJlUyLHK9+mZ96FgcQ61IEqCd5jayQoh+pg8mRMSel1QIDAQAB";
	
	IabHelper mHelper;
	Context mContext;

	/**
	 * Request code that Payment passes to launchPurchaseFlow, so the result can come back through
	 * onActivityResult.
	 */
	static final int RC_REQUEST = 10001;
	
	/**
	 * Setup is asynchronous, so this returns before billing is ready. context must be an Activity,
	 * because Payment later casts it to one.
	 */
	public void SetUpBilling(Context context)
	{
		mContext=context;
		
		Log.d(TAG, "创建 IAB helper.");
		mHelper = new IabHelper(mContext, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		
		Log.d(TAG, "开始安装购买");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "安装IAP完毕");
				if (!result.isSuccess()) {
					//游戏无法使用内购功能的情况
					Log.d(TAG, "安装IAP出现错误: " + result);
					return;
				}		
				// OnDestroy may have disposed the helper while setup was running, so stop here if
				// it is gone.
				if (mHelper == null)
					return;
					
				Log.d(TAG, "安装IAP 成功");
				// Querying right after setup lets purchases that are still owned be consumed and
				// reported to Unity.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});	
	}
	
	/**
	 * Returns false once the helper is disposed. Otherwise it returns the helper's answer on
	 * whether it handled this result.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mHelper == null) return false;
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		return true;
	}
	
	ArrayList<String> itemList;
	
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "查询库存完毕.");
			if (mHelper == null) return;
			
			if (result.isFailure()) {
				Log.d(TAG, "无法查询库存: " + result);
				return;
			}
			
			Log.d(TAG, "库存查询完毕.");
			
			// The list is rebuilt on each query, and only these four SKUs are checked for owned
			// purchases.
			itemList = new ArrayList<String>();
			itemList.add("com.galteto.bounzyball_0.99");
			itemList.add("com.galteto.bounzyball_1.99");
			itemList.add("com.galteto.bounzyball_2.99");
			itemList.add("com.galteto.bounzyball_5.99");
			
			for(int i=0; i<itemList.size(); i++) {
				Purchase gasPurchase = inventory.getPurchase(itemList.get(i));
				if(gasPurchase != null && verifyDeveloperPayload(gasPurchase))
				{
                	// Each owned item gets its own consume call, and each completion is delivered
                	// to mConsumeFinishedListener.
                	mHelper.consumeAsync(gasPurchase, mConsumeFinishedListener);
				}
			}
		}
	};
	
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null) return;
			JSONObject outJson = new JSONObject();
			String rtValue = "";
			if (result.isSuccess()) {
				try {
					outJson.put("Payload", purchase.getDeveloperPayload());
					outJson.put("item", purchase.getSku());
					outJson.put("OrginalJson", new JSONObject(purchase.getOriginalJson()));
					String signatureStr=String.valueOf(purchase.getSignature().length());
					if( purchase.getSignature().length()<100 )
						signatureStr = "0"+signatureStr;
					if( purchase.getSignature().length()<10 )
						signatureStr = "0"+signatureStr;
					rtValue+=signatureStr;
					rtValue+=purchase.getSignature();
					rtValue+=outJson.toString();
					
					String itemID=purchase.getSku();
					Log.d(TAG, "购买成功，物品ID为 = "+itemID);
			        // CallUnity sits inside the try, so an exception while building the JSON above
			        // means Unity gets no success message.
			        Utils.CallUnity(ConstValue.UNITY_CALLBACK_PAYMENT_SUCCESS,itemID);
			        
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.d(TAG, "购买失败.");
				try {
					outJson.put("eCode",result.getResponse());
					outJson.put("msg",result.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The failure message is sent even if adding a field threw, so its JSON may lack
				// eCode or msg.
				Utils.CallUnity(ConstValue.UNITY_CALLBACK_PAYMENT_FAIL,outJson.toString());
		    }
		}
	};
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (mHelper == null) return;
			
            // A failed purchase is only logged. Unity hears about purchases only through the
            // consume listener.
            if (result.isFailure()) {
            	Log.d(TAG, "购买失败." + result);
            	return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                Log.d(TAG, "购买错误 验证失败。");
                return;
            }
            Log.d(TAG, "购买成功." + result);
            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};
        
    public void Payment(String sku,String payLoadStr) {
    	// Clears the helper's in-progress flag so a new purchase flow can start even if an earlier
    	// async operation never finished.
    	if(mHelper != null) mHelper.flagEndAsync();
        
        String developerPayload = "";
        if(payLoadStr == null)
        	developerPayload = "";
        else
        	developerPayload = payLoadStr;
        
        // Concatenation turns a null sku into the string "null".
        String _sku=sku+"";
        Log.d(TAG, "购买道具." + sku+"|"+_sku);
        mHelper.launchPurchaseFlow((Activity) mContext, _sku, RC_REQUEST, mPurchaseFinishedListener, developerPayload);
    }
    
    public void OnDestroy()
    {
    	if (mHelper != null) mHelper.dispose();
    	mHelper = null;
    }
    
    
}
