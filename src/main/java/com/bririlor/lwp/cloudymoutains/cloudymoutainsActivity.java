/*
 * Preview screen that reports this package and the wallpaper service class to its base class, and
 * takes the app name from string resources.
 */
package com.bririlor.lwp.cloudymoutains;

import android.os.Bundle;

import com.xw.wallpaper.free.E3dPreviewActivity;

public class cloudymoutainsActivity extends E3dPreviewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setWallpaperName() {
		wallpaperPackage = getPackageName();
		wallpaperClass = cloudymoutainsWallpaper.class.getCanonicalName();
	}

	@Override
	protected String getAppName() {
		return getResources().getString(R.string.easy3d_wallpaper_s);
	}

}
