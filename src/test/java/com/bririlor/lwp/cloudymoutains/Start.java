/*
 * Launches the activity from the package's launch intent and runs the main looper until it is
 * idle. It then walks the window's view tree to print visible texts, and draws the decor view into
 * a bitmap saved as target/start.png. Finally it creates the wallpaper service through
 * WallpaperHost and starts one engine that is not a preview.
 */
package com.bririlor.lwp.cloudymoutains;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. Launches the launcher's activity as a launcher does, prints
 * the texts that its window shows and writes a PNG of it, then starts a wallpaper engine as the
 * wallpaper picker does. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activityClass = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
		// Idling the main looper runs the work the activity posted while it was set up.
		shadowOf(activity.getMainLooper()).idle();

		View window = activity.getWindow().getDecorView();
		System.out.println("== " + launch.getComponent().flattenToShortString() + " shows:");
		printTexts(window);
		// The bitmap takes the decor view's laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(bitmap));
		File png = new File("target/start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== PNG of the window: " + png);

		cloudymoutainsWallpaper service = WallpaperHost.createService();
		WallpaperHost.startEngine(service, false);
		System.out.println("== wallpaper engine of " + service.getClass().getName() + " started");
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE ends the walk for its whole subtree, so text in a hidden
		// parent is never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
