// Replacement for the dynamic-cell SDK's preferences: display times, the last sync time, update
// urls, the float-window mode and all_product_display.
package com.myshare.dynamic.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DynamicPrefers {

	public static final String NAME = "dynamic_sdk";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void saveLastDisplayTime(Context context, String packageName, long time) {
		prefs(context).edit().putLong("display_" + packageName, time).commit();
	}

	static long getLastDisplayTime(Context context, String packageName) {
		return prefs(context).getLong("display_" + packageName, 0);
	}

	public static void saveTimeStamp(Context context, long time) {
		prefs(context).edit().putLong("time_stamp", time).commit();
	}

	public static long getTimeStamp(Context context) {
		return prefs(context).getLong("time_stamp", 0);
	}

	public static void saveUpdateUrl(Context context, String key, String url) {
		prefs(context).edit().putString("update_" + key, url).commit();
	}

	public static int getFloatFrame(Context context) {
		return prefs(context).getInt("float_frame", 0);
	}

	static String getAllProductDisplay(Context context) {
		return prefs(context).getString("all_product_display", "0");
	}
}
