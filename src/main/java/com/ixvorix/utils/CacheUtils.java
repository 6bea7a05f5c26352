/*
 * Creates the external or the internal cache directory when it is missing. A null directory, which
 * getExternalCacheDir returns when no storage is mounted, is skipped.
 */
package com.ixvorix.utils;

import android.content.Context;

import java.io.File;

public class CacheUtils {

	public static void prepareCacheDir(Context context) {
		prepare(context.getExternalCacheDir());
	}

	public static void prepareInternalCacheDir(Context context) {
		prepare(context.getCacheDir());
	}

	private static void prepare(File dir) {
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
	}
}
