package com.bellaren.my;

// Methods of the game's AndroidManager object that get a payment's outcome
public class ConstValue {
	/**
	 * These strings must match the receiving method names exactly.
	 */
	public static final String UNITY_CALLBACK_PAYMENT_SUCCESS = "OnPaymentSuccess";
	public static final String UNITY_CALLBACK_PAYMENT_FAIL = "OnPaymentFail";
}
