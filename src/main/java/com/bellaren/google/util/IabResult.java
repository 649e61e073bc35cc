package com.bellaren.google.util;

// The outcome of an in-app billing call: Play's response code, or one of IabHelper's own
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public int getResponse() { return mResponse; }
	public String getMessage() { return mMessage; }
	/**
	 * Only 0 is success. Play errors and the helper's negative codes are all failures.
	 */
	public boolean isSuccess() { return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK; }
	public boolean isFailure() { return !isSuccess(); }
	public String toString() { return "IabResult: " + mMessage + " (response: " + mResponse + ")"; }
}
