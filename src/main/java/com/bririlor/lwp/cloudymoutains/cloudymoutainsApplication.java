/*
 * Application subclass whose startup only runs the base class's onCreate.
 */
package com.bririlor.lwp.cloudymoutains;

import com.xw.datadroid.XWApplication;

public class cloudymoutainsApplication extends XWApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		
	}
}
