/*
 * Each putter opens the private PREFS_REQUEST_INFO preferences, writes a single key and commits
 * it.
 */
package com.ixvorix.utils;

import android.content.Context;

/**
 * Writes the values that the server requests return into AppConstants.PREFS_REQUEST_INFO.
 */
public class SpUtils {

	private static android.content.SharedPreferences.Editor edit(Context context) {
		return context.getSharedPreferences(AppConstants.PREFS_REQUEST_INFO, Context.MODE_PRIVATE).edit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously on the calling thread and returns only after the value is
		// stored.
		edit(context).putBoolean(key, value).commit();
	}

	public static void putInt(Context context, String key, int value) {
		edit(context).putInt(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		edit(context).putString(key, value).commit();
	}
}
