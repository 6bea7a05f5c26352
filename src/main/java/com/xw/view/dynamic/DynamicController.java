/*
 * Keeps one view and one set of overlay window LayoutParams and uses them for WindowManager add,
 * update and remove calls. setGravity and setSize change only the params. Once the view is shown,
 * those changes take effect only through update. show must come before update or remove.
 */
package com.xw.view.dynamic;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a view in an overlay window, and moves, resizes and removes it.
 */
public class DynamicController {

	private final WindowManager windowManager;
	private final View view;
	private final WindowManager.LayoutParams params;

	@SuppressWarnings("deprecation")
	public DynamicController(Context context, View view) {
		this.view = view;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// API 26 and above need TYPE_APPLICATION_OVERLAY, older releases use TYPE_PHONE.
		// FLAG_NOT_FOCUSABLE lets key input pass to the windows behind.
		params = new WindowManager.LayoutParams(
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
	}

	public void setGravity(int gravity, int x, int y) {
		params.gravity = gravity;
		params.x = x;
		params.y = y;
	}

	public void setSize(int width, int height) {
		params.width = width;
		params.height = height;
	}

	public void show() {
		windowManager.addView(view, params);
	}

	public void update() {
		windowManager.updateViewLayout(view, params);
	}

	public void remove() {
		windowManager.removeView(view);
	}
}
