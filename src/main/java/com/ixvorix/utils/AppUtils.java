/*
 * Static helpers that read this package's manifest data, test device and network state, and start
 * installer, browser and share activities through intents. They share no mutable state, only the
 * two constants. getStatusBarHeight is the one helper that needs call order: it reads resources
 * through XWApplication.getInstance(), so it works only after the Application's onCreate has run.
 */
package com.ixvorix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.xw.datadroid.XWApplication;

import java.io.File;
import java.util.Locale;

public class AppUtils {

	/**
	 * 1: tools, 2: wallpapers, 3: themes. This app is a live wallpaper.
	 */
	private static final short APP_TYPE = 2;
	private static final String CLIENT_ID = "android_lwp";

	/**
	 * Returns the value as text through String.valueOf, so an integer meta-data value 5 comes back
	 * as "5". When the key is absent or the package lookup fails, it returns the empty string.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no such package: no meta-data
		}
		return "";
	}

	/**
	 * On NameNotFoundException it returns an empty PackageInfo instead of null, so a caller that
	 * reads versionCode gets 0 and never a NullPointerException.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return new PackageInfo();
		}
	}

	/**
	 * getPackageArchiveInfo returns null when the file at path cannot be parsed as a package.
	 */
	public static PackageInfo getApkPackageInfo(Context context, String path) {
		return context.getPackageManager().getPackageArchiveInfo(path, 0);
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// NEW_TASK is needed when context is not an Activity, such as a download callback.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Unlike openUrl, an ActivityNotFoundException from here reaches the caller.
		context.startActivity(intent);
	}

	/**
	 * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the ones
	 * startActivity could choose for this intent.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		return !context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager or no active network both end in false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNotEmpty(String s) {
		return !TextUtils.isEmpty(s);
	}

	public static void openMarket(Context context, String url) {
		// A "market:" URI takes the same ACTION_VIEW path as any other URL.
		openUrl(context, url);
	}

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no app handles the URL, it only logs, and the call returns normally.
			e.printStackTrace();
		}
	}

	public static void shareFile(Context context, Uri uri, String text, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// A null title makes the system show its default chooser title.
		Intent chooser = Intent.createChooser(intent, null);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getClientId() {
		return CLIENT_ID;
	}

	public static short getAppType() {
		return APP_TYPE;
	}

	public static int getLanguageType() {
		// Gives 1 only for the language code "zh", whatever the region (zh-CN and zh-TW both give
		// 1), and 0 for every other language.
		return "zh".equals(Locale.getDefault().getLanguage()) ? 1 : 0;
	}

	public static int getStatusBarHeight() {
		android.content.res.Resources res = XWApplication.getInstance().getResources();
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the framework has no such dimen, and then the height is 0.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
