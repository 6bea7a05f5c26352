/*
 * Keeps the running Application in a static field; getInstance returns null until onCreate has
 * run.
 */
package com.xw.datadroid;

import android.app.Application;

public class XWApplication extends Application {

	private static XWApplication instance;

	public static XWApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
