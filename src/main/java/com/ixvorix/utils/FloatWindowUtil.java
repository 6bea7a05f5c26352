/*
 * Reads the MIUI version name through reflection and checks whether this app may add overlay
 * windows.
 */
package com.ixvorix.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FloatWindowUtil {

	/**
	 * The MIUI version name ("V5", "V6", ...), "" on other systems.
	 */
	public static String getRomVersion() {
		try {
			Class<?> properties = Class.forName("android.os.SystemProperties");
			return (String) properties.getMethod("get", String.class, String.class)
					.invoke(null, "ro.miui.ui.version.name", "");
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean hasFloatWindowPermission(Context context) {
		// Below API 23, overlay permission needs no runtime grant, so the result is true without a
		// check.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
	}
}
