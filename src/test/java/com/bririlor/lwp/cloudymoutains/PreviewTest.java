/*
 * Robolectric tests of the launcher screen. The activity is launched from the package's launch
 * intent and given a GL surface. The tests check the title, the picker intent, each of the three
 * menu items, and how the renderer follows pause, resume and destroy. The renderer field is read
 * by reflection. TestHost waits and settles until asynchronous GL and looper work has run.
 */
package com.bririlor.lwp.cloudymoutains;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.easy3d.core.audio.AudioController;
import com.xw.TestHost;
import com.xw.render.PreviewRenderer;
import com.xw.wallpaper.dialog.SavingTimeDialog;
import com.xw.wallpaper.free.E3dAboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

	/**
	 * It first asserts that the launch intent resolves to cloudymoutainsActivity. setup then takes
	 * the activity through create, start and resume.
	 */
	static ActivityController<? extends Activity> launch() {
		Context app = TestHost.app();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(cloudymoutainsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cloudymoutainsActivity.class, intent).setup();
	}

	static int id(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	@Test
	public void previewShowsTheWallpaperSetsItAndOffersTheMoreItems() {
		ActivityController<? extends Activity> controller = launch();
		Activity activity = controller.get();
		// renderer is a protected field, so reflection is used to read it.
		PreviewRenderer renderer = ReflectionHelpers.getField(activity, "renderer");
		TestHost.createSurface(renderer.getGLSurfaceView(), 320, 400);
		// Blocks until the renderer has taken the 320-pixel surface width.
		TestHost.waitUntil(() -> renderer.mWidth == 320);
		assertEquals("Cloudy Mountains", ((TextView) activity.findViewById(id(activity, "title"))).getText().toString());

		activity.findViewById(id(activity, "tv_setting")).performClick();
		Intent set = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
		// The picker must receive this package's wallpaper service as its component.
		assertEquals(new ComponentName(activity.getPackageName(), cloudymoutainsWallpaper.class.getName()),
				set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		String[] items = {"Share", "Power saving", "About"};
		// Runs from 2 down to 0, so About, then Power saving, then Share. The menu is reopened on
		// each pass, and its item i is checked against the expected label.
		for (int i = 2; i >= 0; i--) {
			activity.findViewById(id(activity, "imageView_more")).performClick();
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(items[i], menu.getListView().getAdapter().getItem(i));
			// The GL thread is held by a latch during the click and settle, and released after.
			java.util.concurrent.CountDownLatch gl = TestHost.holdGlThread(renderer.getGLSurfaceView());
			shadowOf(menu).clickOnItem(i);
			TestHost.settle();
			gl.countDown();
		}
		assertEquals(E3dAboutActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SavingTimeDialog));
		Intent[] chooser = new Intent[1];
		// The share chooser starts asynchronously, so the test polls until a started activity
		// appears.
		TestHost.waitUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog));
	}

	@Test
	public void pauseAndResumeReachTheRenderer() {
		ActivityController<? extends Activity> controller = launch();
		PreviewRenderer renderer = ReflectionHelpers.getField(controller.get(), "renderer");
		TestHost.createSurface(renderer.getGLSurfaceView(), 320, 400);
		// Waits until the renderer has a nonzero native class id.
		TestHost.waitUntil(() -> renderer.mNativeClassId != 0);
		// audio_check is read again on resume: false should turn AudioController off, and true on
		// again.
		TestHost.app().getSharedPreferences("preferences_user", 0).edit().putBoolean("audio_check", false).commit();
		controller.pause().resume();
		assertFalse(AudioController.getInstance().isEnabled());
		TestHost.app().getSharedPreferences("preferences_user", 0).edit().putBoolean("audio_check", true).commit();
		controller.pause().resume();
		assertTrue(AudioController.getInstance().isEnabled());
		controller.pause().stop().destroy();
		// After destroy, onDestroy must have detached the GL view from its parent.
		assertEquals(null, renderer.getGLSurfaceView().getParent());
	}
}
