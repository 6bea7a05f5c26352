/*
 * Resolves resource ids from a name and a type against this app's own package, through a singleton
 * that is created lazily on first use. Each typed getter only fixes the type string and passes the
 * name through.
 */
package com.ixvorix.utils;

import android.content.Context;

/**
 * Looks resource ids up by name in this app's package.
 */
public class ResourceUtil {

	/**
	 * Created once; later getInstance calls ignore their context argument.
	 */
	private static ResourceUtil instance = null;
	private final Context context;

	private ResourceUtil(Context context) {
		this.context = context;
	}

	public static synchronized ResourceUtil getInstance(Context context) {
		if (instance == null) {
			// Holds the application context, so the singleton keeps no Activity alive.
			instance = new ResourceUtil(context.getApplicationContext());
		}
		return instance;
	}

	private int getIdentifier(String name, String type) {
		// Returns 0 when no resource of that name and type exists, and every typed getter passes
		// that 0 on to its caller.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getLayoutId(String name) {
		return getIdentifier(name, "layout");
	}

	public int getId(String name) {
		return getIdentifier(name, "id");
	}

	public int getStringId(String name) {
		return getIdentifier(name, "string");
	}

	public int getDrawableId(String name) {
		return getIdentifier(name, "drawable");
	}

	public int getArrayId(String name) {
		return getIdentifier(name, "array");
	}

	public int getStyleId(String name) {
		return getIdentifier(name, "style");
	}

	public int getColorId(String name) {
		return getIdentifier(name, "color");
	}

	public int getAnimId(String name) {
		return getIdentifier(name, "anim");
	}
}
