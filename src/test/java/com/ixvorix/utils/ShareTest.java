/*
 * Checks the share flow, which ends in a chooser wrapping an ACTION_SEND intent whose text ends
 * with a share URL and whose stream is an image file. nextShare polls until an activity start is
 * recorded, asserts it is a chooser and unwraps the inner intent. file turns that intent's
 * EXTRA_STREAM Uri into a File. The URL comes from ServiceClient.shareUrls or the request-info
 * preferences, and tearDown clears the static map after each test.
 */
package com.ixvorix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.bririlor.lwp.cloudymoutains.cloudymoutainsActivity;
import com.bririlor.sdk.dynamic.service.client.ServiceClient;
import com.xw.TestHost;
import com.xw.render.PreviewRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

	private final android.app.Application app = TestHost.app();

	@After
	public void tearDown() {
		// shareUrls is static, so an entry left by one test would otherwise reach the next.
		ServiceClient.shareUrls.clear();
	}

	private Intent nextShare() {
		Intent[] chooser = new Intent[1];
		// The share starts from background work, so waitUntil polls while also running started
		// services and the main looper.
		TestHost.waitUntil(() -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
		return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private static File file(Intent share) {
		return new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void previewSharesAScreenshotOfTheWallpaperWithTheStoredUrl() {
		// URL that the request service saves under KEY_SHARE_URL and that ends up in the share
		// text.
		ServiceClient.shareUrls.put(app.getPackageName(), "http://share.example/cloudy");
		Activity activity = Robolectric.buildActivity(cloudymoutainsActivity.class).setup().get();
		PreviewRenderer renderer = ReflectionHelpers.getField(activity, "renderer");
		// Gives the GL view a 64x48 surface; the wait needs the renderer to see width 64 and the
		// share URL to be saved.
		TestHost.createSurface(renderer.getGLSurfaceView(), 64, 48);
		TestHost.waitUntil(() -> renderer.mWidth == 64 && app.getSharedPreferences(
				AppConstants.PREFS_REQUEST_INFO, 0).contains(AppConstants.KEY_SHARE_URL));

		activity.findViewById(app.getResources().getIdentifier("imageView_more", "id", app.getPackageName()))
				.performClick();
		// Holding the GL thread lets the main thread handle the menu click first, as it would on a
		// device while GL draws.
		java.util.concurrent.CountDownLatch gl = TestHost.holdGlThread(renderer.getGLSurfaceView());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Runs the main looper for half a second while GL is held, then the latch lets GL take the
		// screenshot.
		TestHost.settle();
		gl.countDown();
		Intent share = nextShare();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("I am using the Cloudy Mountains live wallpaper http://share.example/cloudy",
				share.getStringExtra(Intent.EXTRA_TEXT));
		File image = file(share);
		assertTrue(image.length() > 0);
		// The image is written to the external cache dir or, failing that, the internal one.
		assertTrue(image.getParentFile().equals(app.getExternalCacheDir()) || image.getParentFile().equals(app.getCacheDir()));
		// Waits until no dialog shown during the capture is still showing.
		TestHost.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	@Test
	public void shareUrlComesFromTheCallerThenThePreferencesThenTheDownloadPage() throws Exception {
		new ShareHelper(app);
		File file = File.createTempFile("shot", ".png");
		// A non-empty caller URL is used as given.
		ShareHelper.shareFile(file, "Cloudy", "http://given.example");
		assertTrue(nextShare().getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://given.example"));
		// An empty caller URL with nothing stored falls back to the download page prefix plus the
		// package name.
		ShareHelper.shareFile(file, "Cloudy", "");
		assertTrue(nextShare().getStringExtra(Intent.EXTRA_TEXT)
				.endsWith(" " + AppConstants.DOWNLOAD_URL_PREFIX + app.getPackageName()));
		SpUtils.putString(app, AppConstants.KEY_SHARE_URL, "http://stored.example");
		// A null caller URL uses the stored preference value.
		ShareHelper.shareFile(file, "Cloudy", null);
		assertTrue(nextShare().getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://stored.example"));

		// A missing file starts no activity.
		assertTrue(file.delete());
		ShareHelper.shareFile(file, "Cloudy", "http://given.example");
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void shareFromActivitySharesACaptureOfTheActivity() {
		Activity activity = Robolectric.buildActivity(cloudymoutainsActivity.class).setup().get();
		// Captures the activity itself into a non-empty image file with a non-empty name and
		// shares it.
		ShareHelper.shareFromActivity(app, activity, "Cloudy", "http://given.example");
		File image = file(nextShare());
		assertTrue(image.length() > 0);
		assertFalse(image.getName().isEmpty());
	}
}
