package com.xw.wallpaper.config;

/**
 * The flag is static and not final, so one assignment changes it for the whole process.
 */
public class WallpaperConfig {

	/**
	 * This wallpaper has sound.
	 */
	public static boolean audioSupported = true;
}
