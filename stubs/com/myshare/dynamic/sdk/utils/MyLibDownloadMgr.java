// Replacement for the dynamic-cell SDK's holder of the one download manager.
package com.myshare.dynamic.sdk.utils;

import android.content.Context;

import com.xckevin.download.c;

public class MyLibDownloadMgr {

	private static MyLibDownloadMgr instance;
	private final c downloadManager = new c();

	public static synchronized MyLibDownloadMgr instance(Context context) {
		if (instance == null) {
			instance = new MyLibDownloadMgr();
		}
		return instance;
	}

	public c getDownloadManager() {
		return downloadManager;
	}
}
