package com.ixvorix.utils;

import android.content.Context;

import com.myshare.dynamic.sdk.utils.DynamicResourceUtil;
import com.xckevin.download.a_2;
import com.xckevin.download.p;

/**
 * A market download ("9"): once it succeeds the apk is installed and the server told.
 */
public class MarketDownloadListener extends a_2 {

	private final Context context;
	private final String appId;

	public MarketDownloadListener(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public void onDownloadSuccessed(p downloadTask) {
		AppUtils.installApk(context, downloadTask.e());
		// This runs only after installApk has been started. The message is a leading comma, then
		// a(), a comma, and c().
		DynamicResourceUtil.launchRequestDownloadOver(context, appId, ","
				+ downloadTask.a() + "," + downloadTask.c(), 5);
	}
}
