package com.ixvorix.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

public class CaptureUtils {

	/**
	 * Draws the activity's window into a bitmap and saves it; null while the window has no size.
	 */
	public static File captureActivity(Activity activity) {
		View decorView = activity.getWindow().getDecorView();
		if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
			return null;
		}
		// ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 window needs 8,294,400 bytes.
		Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(),
				Bitmap.Config.ARGB_8888);
		decorView.draw(new Canvas(bitmap));
		File file = ShareHelper.saveBitmap(activity, bitmap);
		// The bitmap is recycled here, so saveBitmap must be finished with it before it returns.
		bitmap.recycle();
		return file;
	}
}
