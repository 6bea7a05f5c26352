/*
 * Robolectric tests of how DynamicRenderer and PreviewRenderer pick a cell from the dynamic
 * folder, report it to the server's /dynamic endpoint and load it once the answer is APPROVED.
 * setUp writes two cells. com.cell.a carries icon sizes and a float flag, and com.cell.b has a
 * last display time of 1, so com.cell.a, with no time stored, is the least recently shown. Tests
 * follow the choice through three things: the requests the server counted, the renderer's
 * dynamicSceneId and path fields, and the display_<cell> times in DynamicPrefers. A dynamicSceneId
 * of -1 is what every test reads as no cell loaded into the GL scene.
 */
package com.xw.render;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import com.bririlor.lwp.cloudymoutains.WallpaperHost;
import com.bririlor.lwp.cloudymoutains.cloudymoutainsWallpaper;
import com.easy3d.core.wallpaper.E3dGLSurfaceView;
import com.easy3d.core.wallpaper.E3dLiveWallpaperService;
import com.myshare.dynamic.sdk.DynamicResourceService;
import com.myshare.dynamic.sdk.utils.DynamicPrefers;
import com.myshare.dynamic.sdk.utils.DynamicResourceUtil;
import com.xw.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicCellsTest {

	/**
	 * Answer whose data.info.type is "0"; the tests expect a cell to load after it.
	 */
	private static final String APPROVED = "{\"data\":{\"info\":{\"type\":\"0\"}}}";

	private final android.app.Application app = TestHost.app();
	private TestHost.Server server;
	/**
	 * Cells are files named by package inside this folder, as the File lookups in the tests show.
	 */
	private String folder;

	@Before
	public void setUp() throws Exception {
		server = new TestHost.Server();
		server.answer("/dynamic", APPROVED);
		folder = DynamicResourceUtil.getDynamicFolder(app);
		// The three info_ lines of com.cell.a are the source of the 0.5 and 0.3 icon sizes and of
		// the floating-window path.
		TestHost.writeCell(folder, "com.cell.a", "info_IconW=0.5\ninfo_IconH=0.3\ninfo_Float=true\n");
		TestHost.writeCell(folder, "com.cell.b", null);
		// b gets time 1 and a stays at 0, so a is chosen first. Once a is shown its time rises
		// above 1, which makes b the next choice.
		DynamicPrefers.saveLastDisplayTime(app, "com.cell.b", 1);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void setPref(String key, Object value) {
		// Integer values go in with putInt and anything else is cast to String. commit writes
		// synchronously, so the renderer sees the value at once.
		android.content.SharedPreferences.Editor editor = app.getSharedPreferences(DynamicPrefers.NAME, 0).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.commit();
	}

	private DynamicRenderer liveRenderer(cloudymoutainsWallpaper service) throws Exception {
		// Starts an engine on the service and takes its native wrapper as the DynamicRenderer. It
		// returns only after mNativeClassId becomes nonzero.
		WallpaperService.Engine engine = WallpaperHost.startEngine(service, false);
		DynamicRenderer renderer = (DynamicRenderer) ((E3dLiveWallpaperService.E3dEngine) engine).getNativeWrapper();
		TestHost.waitUntil(() -> renderer.mNativeClassId != 0);
		return renderer;
	}

	/**
	 * A pause followed by a resume runs the cell selection again, which is how the tests move on
	 * to the next cell.
	 */
	private void resumeAgain(DynamicRenderer renderer) {
		renderer.onPause();
		renderer.onResume();
	}

	private long shown(String cell) {
		// Gives 0 for a cell that has never been shown.
		return app.getSharedPreferences(DynamicPrefers.NAME, 0).getLong("display_" + cell, 0);
	}

	@Test
	public void wallpaperReportsTheLeastRecentlyShownCellAndLoadsItOnApproval() throws Exception {
		cloudymoutainsWallpaper service = WallpaperHost.createService();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Creating the service schedules an alarm. Feeding the alarm's saved intent to
		// DynamicResourceService stores the sync time stamp that the display report later sends as
		// lut=<time>.
		Intent sync = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		Robolectric.buildService(DynamicResourceService.class, sync).create().startCommand(0, 1);
		long syncTime = DynamicPrefers.getTimeStamp(app);
		assertTrue(syncTime > 0);

		DynamicRenderer renderer = liveRenderer(service);
		resumeAgain(renderer);
		TestHost.waitUntil(() -> renderer.dynamicSceneId != -1);
		// Exactly one display request naming com.cell.a is expected, and the shown time for a is
		// then updated above 1.
		assertEquals(1, server.count("method=display"));
		assertEquals(1, server.count("ci=com.cell.a"));
		assertEquals(1, server.count("lut=" + syncTime));
		assertTrue(renderer.wallpaperDrPath.endsWith(File.separator + "com.cell.a"));
		assertTrue(shown("com.cell.a") > 1);

		resumeAgain(renderer);
		// The second pass picks com.cell.b, because a's display time is now the newer one.
		TestHost.waitUntil(() -> renderer.wallpaperDrPath.endsWith("com.cell.b") && shown("com.cell.b") > 1);
		assertEquals(1, server.count("ci=com.cell.b"));

		// This command is expected to empty the scene, which the wait on dynamicSceneId returning
		// to -1 confirms.
		renderer.onCommand(653, "false");
		TestHost.waitUntil(() -> renderer.dynamicSceneId == -1);
	}

	@Test
	public void floatingCellIsShownAtOnceInItsWindowWithoutReport() throws Exception {
		// float_frame 1, all_product_display "1" and overlay permission lead the floating cell a
		// to be shown through a broadcast instead of the GL scene, with no display request.
		setPref("float_frame", 1);
		setPref("all_product_display", "1");
		ShadowSettings.setCanDrawOverlays(true);
		DynamicRenderer renderer = liveRenderer(WallpaperHost.createService());
		renderer.onCommand(653, "true");
		TestHost.waitUntil(() -> shown("com.cell.a") > 1);
		Intent show = null;
		// Keeps the last broadcast whose action extra is 1, so show holds the latest such request;
		// if none was sent, the next line throws.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (intent.getIntExtra("action", 0) == 1) {
				show = intent;
			}
		}
		assertEquals("com.cell.a", show.getStringExtra("cell_package_name"));
		assertEquals(0.5, show.getDoubleExtra("icon_w", 0), 0);
		assertEquals(0.3, show.getDoubleExtra("icon_h", 0), 0);
		assertEquals(-1, renderer.dynamicSceneId);
		assertEquals(0, server.count("method=display"));
		// reading the float info leaves the cell's file closed
		renderer.showCell("com.cell.a");
		String cell = new File(folder, "com.cell.a").getCanonicalPath();
		// Relies on /proc/self/fd listing the process's open files, which exists on Linux.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertNotEquals(cell, fd.getCanonicalPath());
		}

		// a cell without float info goes to the GL scene
		renderer.onCommand(653, "true");
		// Cell a now has a newer display time, so b, which has no float info, is picked and loaded
		// into the scene.
		TestHost.waitUntil(() -> renderer.dynamicSceneId != -1);
		assertTrue(renderer.wallpaperDrPath.endsWith("com.cell.b"));
	}

	@Test
	public void nothingIsShownOrSentForOwnPackageNoNetworkOrCancelledReport() throws Exception {
		// Covers three cases. With no network, no request is sent. When cancelRequests follows the
		// call, the request still goes out but nothing loads. When the only cell is named after
		// the app's own package, no request is sent at all.
		DynamicRenderer renderer = liveRenderer(WallpaperHost.createService());
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saved so the connection can be restored after it is set to null.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		renderer.loadDisplayable();
		TestHost.settle();
		assertEquals(0, server.requests.size());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		renderer.loadDisplayable();
		renderer.cancelRequests();
		TestHost.waitUntil(() -> server.count("method=display") == 1);
		TestHost.settle();
		assertEquals(-1, renderer.dynamicSceneId);

		new File(folder, "com.cell.a").delete();
		new File(folder, "com.cell.b").delete();
		TestHost.writeCell(folder, app.getPackageName(), null);
		renderer.loadDisplayable();
		TestHost.settle();
		// The count stays at one, from the cancelled case, so the own-package cell produced no new
		// request.
		assertEquals(1, server.requests.size());
		assertEquals(-1, renderer.dynamicSceneId);
	}

	@Test
	public void previewLoadsAnApprovedCellOnTheNextResume() {
		// Creating the surface is enough to send the report for com.cell.a, but after settling the
		// scene is still empty; the approved cell loads only on the following onResume.
		PreviewRenderer renderer = new PreviewRenderer(app, new Handler());
		E3dGLSurfaceView view = new E3dGLSurfaceView(app, renderer);
		TestHost.createSurface(view, 100, 100);
		TestHost.waitUntil(() -> server.count("ci=com.cell.a") == 1);
		TestHost.settle();
		assertEquals(-1, renderer.dynamicSceneId);
		renderer.onResume();
		TestHost.waitUntil(() -> renderer.dynamicSceneId != -1);
		assertTrue(renderer.previewDrPath.endsWith("com.cell.a"));

		// once the approved report is done with, a later resume with no cell shown reloads
		renderer.cancelRequests();
		renderer.onCommand(653, "false");
		TestHost.waitUntil(() -> renderer.dynamicSceneId == -1);
		renderer.onPause();
		renderer.onResume();
		TestHost.waitUntil(() -> server.count("ci=com.cell.b") == 1);
		// Ends the surface so the GL work started by createSurface is stopped.
		renderer.onSurfaceDestroyed();
	}
}
