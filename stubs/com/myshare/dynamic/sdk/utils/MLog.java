// Replacement for the dynamic-cell SDK's log helper, over android.util.Log.
package com.myshare.dynamic.sdk.utils;

import android.util.Log;

public class MLog {

	private static final String TAG = "DynamicSDK";

	public static void w(String message) {
		Log.w(TAG, message);
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}
}
