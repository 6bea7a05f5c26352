/*
 * A lazily created singleton RequestManager bound to XWRequestService, so each request the app
 * executes is handled by that service.
 */
package com.xw.datadroid;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * Sends the app's requests to XWRequestService.
 */
public class AppRequestManager extends RequestManager {

	private static AppRequestManager instance;

	private AppRequestManager(Context context) {
		super(context, XWRequestService.class);
	}

	public static synchronized AppRequestManager getInstance(Context context) {
		if (instance == null) {
			// The first caller's context is the one passed to RequestManager.
			instance = new AppRequestManager(context);
		}
		return instance;
	}
}
