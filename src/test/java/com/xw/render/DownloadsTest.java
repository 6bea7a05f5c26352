/*
 * Robolectric tests of PreviewRenderer.downloadByUrl against a TestHost.Server that serves a real
 * apk at /cell.apk and a three-byte body at /picture.jpg. Each test starts a download and then
 * waits on the server's request counts or on a file under the external-storage com.sample.studio
 * folder. It then checks the toasts, the progress notification, the install intent and the
 * requests the renderer sent back. The apk is built once with aapt and kept in a static field,
 * while the server, renderer and notification shadow are made fresh for every test and the server
 * is stopped after each.
 */
package com.xw.render;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bririlor.lwp.cloudymoutains.cloudymoutainsActivity;
import com.myshare.dynamic.sdk.model.DownloadDataInfo;
import com.myshare.dynamic.sdk.utils.MD5;
import com.xw.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	/**
	 * Package written into the built apk's manifest, so downloads that ask for another package
	 * meet an apk whose package differs.
	 */
	private static final String CELL = "com.example.cell";
	/**
	 * Shared by every test and null until the first setUp builds it.
	 */
	private static byte[] apk;

	private final android.app.Application app = TestHost.app();
	private TestHost.Server server;
	private PreviewRenderer renderer;
	private ShadowNotificationManager notifications;

	/** An apk of package com.example.cell, built with aapt. */
	private static byte[] buildApk() throws Exception {
		// Writes a minimal manifest (versionCode 1, empty application) and packages it with aapt
		// against the framework-res.apk at a fixed path, so aapt must be on the PATH and that file
		// must exist or setUp fails. inheritIO sends aapt's output to the test's own output.
		File dir = Files.createTempDirectory("apk").toFile();
		File manifest = new File(dir, "AndroidManifest.xml");
		Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ " package=\"" + CELL + "\" android:versionCode=\"1\"><application/></manifest>").getBytes("UTF-8"));
		File out = new File(dir, "cell.apk");
		Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", out.getPath()).inheritIO().start();
		// A nonzero aapt exit fails here, before a missing or partial apk could be read.
		assertEquals(0, aapt.waitFor());
		return Files.readAllBytes(out.toPath());
	}

	@Before
	public void setUp() throws Exception {
		// Only the first setUp pays for running aapt; later tests reuse the cached bytes.
		if (apk == null) {
			apk = buildApk();
		}
		server = new TestHost.Server();
		// Only these two paths are registered, so the /missing.apk request in the failure test
		// finds nothing.
		server.answers.put("/cell.apk", apk);
		server.answers.put("/picture.jpg", new byte[] {1, 2, 3});
		// The handler runs on the main looper, so its posted work reaches the UI only when a test
		// steps that looper, as the first download test does with runOneTask.
		renderer = new PreviewRenderer(app, new Handler(Looper.getMainLooper()));
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static File studio(String name) {
		// Resolves to <external storage>/com.sample.studio/<name>, the place the tests expect
		// downloads to land, for example com.example.cell.apk.
		return new File(Environment.getExternalStorageDirectory() + "/com.sample.studio", name);
	}

	private Intent nextStarted() {
		// Each call consumes one recorded start; null means no further activity was started.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void downloadShowsProgressThenInstallsTheApkAndReportsIt() {
		// downloadInfo is filled before the call, with cell_package_name equal to the package
		// inside the served apk.
		renderer.downloadInfo = new DownloadDataInfo();
		renderer.downloadInfo.cell_package_name = CELL;
		renderer.downloadByUrl(server.url("/cell.apk"), "apk", CELL, "Cell");
		// The first main-looper task is expected to be the "Downloading Cell" toast.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("Downloading Cell", ShadowToast.getTextOfLatestToast());
		File file = studio(CELL + ".apk");
		long end = System.currentTimeMillis() + 10000;
		// Spins for at most 10 seconds until the file reaches the apk's full length, then allows
		// 200 ms more so the progress posts are queued before the next step.
		while (file.length() < apk.length && System.currentTimeMillis() < end) {
			Thread.yield();
		}
		TestHost.sleep(200);
		// the download's start and progress reach the main thread before its success
		shadowOf(Looper.getMainLooper()).runOneTask();
		// After that one task there is exactly one notification, and it still shows 0%.
		assertEquals(1, notifications.getAllNotifications().size());
		Notification notification = notifications.getAllNotifications().get(0);
		// apply inflates the RemoteViews into a real View, so text() can read its TextViews by
		// resource name.
		View shown = notification.contentView.apply(app, null);
		assertTrue(text(shown, "notification_textView").endsWith("Cell"));
		assertEquals("0%", text(shown, "progress_textView"));
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		// Comparing targetActivity means the tap intent has to resolve through an activity alias
		// that points at the main activity.
		assertEquals(cloudymoutainsActivity.class.getName(),
				app.getPackageManager().resolveActivity(tap, 0).activityInfo.targetActivity);
		// Each step runs one main-looper task and then re-inflates the current notification,
		// because every progress update replaces the content that was read before.
		while (!"100%".equals(text(shown, "progress_textView"))) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			shown = notifications.getAllNotifications().get(0).contentView.apply(app, null);
		}
		assertEquals("100", renderer.onCommand(668, CELL));

		// After one st=5 request, the test expects a "Download finished" toast and no notification
		// left. It also expects an install intent with the apk MIME type that points at the
		// downloaded file, plus exactly one st=7 request.
		TestHost.waitUntil(() -> server.count("st=5") == 1);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download finished"));
		assertEquals(0, notifications.getAllNotifications().size());
		Intent install = nextStarted();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(file.getPath(), install.getData().getPath());
		assertEquals(1, server.count("st=7"));
	}

	private String text(View view, String id) {
		// The id is looked up by name in the app's own resources at runtime.
		return ((TextView) view.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())))
				.getText().toString();
	}

	@Test
	public void apkOfAnotherPackageIsDeletedAndReported() {
		// The request names com.other.cell, but the served apk declares CELL. The test expects one
		// st=17 request and a request whose query holds ex= with a percent-encoded comma before
		// CELL. It also expects no file left and no install started.
		renderer.downloadByUrl(server.url("/cell.apk"), "7", "com.other.cell", "Other");
		TestHost.waitUntil(() -> server.count("st=17") == 1);
		assertEquals(1, server.count("ex=%2C" + CELL));
		assertFalse(studio("com.other.cell.apk").exists());
		assertNull(nextStarted());
	}

	@Test
	public void failedDownloadIsReportedAndLeavesNoNotification() {
		// This path is not registered on the server, so only the st=18 report is expected, with no
		// notification or activity left behind.
		renderer.downloadByUrl(server.url("/missing.apk"), "apk", "com.missing", "Missing");
		TestHost.waitUntil(() -> server.count("st=18") == 1);
		assertEquals(0, notifications.getAllNotifications().size());
		assertNull(nextStarted());
	}

	@Test
	public void completeApkIsInstalledAtOnceAndMarketDownloadsInstallWhenDone() throws Exception {
		// With the complete apk already on disk, the renderer is expected to report st=6 and start
		// the install without fetching /cell.apk (count stays 0).
		File file = studio(CELL + ".apk");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), apk);
		renderer.downloadByUrl(server.url("/cell.apk"), "apk", CELL, "Cell");
		TestHost.waitUntil(() -> server.count("st=6") == 1);
		assertEquals(file.getPath(), nextStarted().getData().getPath());
		assertEquals(0, server.count("/cell.apk"));
		assertTrue(file.delete());

		// After the file is deleted, the same download with type "9" fetches it, reports st=5 and
		// starts the install without showing any toast, unlike type "apk".
		renderer.downloadByUrl(server.url("/cell.apk"), "9", CELL, "Cell");
		TestHost.waitUntil(() -> server.count("st=5") == 1);
		assertEquals(file.getPath(), nextStarted().getData().getPath());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pictureGoesToTheMediaScannerAndAnEmptyUrlDoesNothing() {
		// An empty URL must return without throwing; the single /picture.jpg request counted later
		// comes from the second call.
		renderer.downloadByUrl("", "jpg", null, "Nothing");
		String url = server.url("/picture.jpg");
		renderer.downloadByUrl(url, "jpg", null, "Picture");
		TestHost.waitUntil(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
		// The picture is named by lowercasing MD5.toMD5(url) and adding ".jpg"; its three bytes
		// match the served body {1, 2, 3}.
		File picture = studio(MD5.toMD5(url).toLowerCase() + ".jpg");
		assertEquals(3, picture.length());
		assertEquals(1, server.count("/picture.jpg"));
	}
}
