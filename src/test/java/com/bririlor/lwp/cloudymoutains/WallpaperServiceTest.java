/*
 * Drives the live wallpaper service under Robolectric and checks, through the window manager's
 * shadow, how broadcast commands open, resize, move and close a floating cell window. setUp writes
 * two cell zips into the dynamic folder and reads the real screen size. The tests multiply that
 * size by the fractions sent in extras to get the expected window sizes. Every broadcast goes
 * through send, which idles the main looper so the receiver has run before windows() or params()
 * are read. The service has to be created before any broadcast, and after onDestroy further open
 * commands add no window.
 */
package com.bririlor.lwp.cloudymoutains;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.easy3d.core.wallpaper.E3dLiveWallpaperService;
import com.myshare.dynamic.sdk.DynamicResourceService;
import com.myshare.dynamic.sdk.utils.DynamicPrefers;
import com.myshare.dynamic.sdk.utils.DynamicResourceUtil;
import com.xw.TestHost;
import com.xw.render.DynamicRenderer;
import com.xw.render.ZipWallpaperRenderer;
import com.xw.view.dynamic.DynamicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

	private Context app;
	/**
	 * Action the service's receiver is registered for, built from the package name so it matches
	 * the app under test.
	 */
	private String receiverAction;
	private WindowManager windowManager;
	/**
	 * Full display size from getRealSize; the size checks divide or scale these, so a 480x800
	 * screen with fraction 0.5 expects 240.
	 */
	private int screenWidth;
	private int screenHeight;

	@Before
	public void setUp() throws Exception {
		app = TestHost.app();
		receiverAction = app.getPackageName() + ".dynamic_receiver";
		windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		String folder = DynamicResourceUtil.getDynamicFolder(app);
		// Two cells let a test open one and then try the other; floatInfo is null, so neither zip
		// contains info_float.txt.
		TestHost.writeCell(folder, "com.cell.a", null);
		TestHost.writeCell(folder, "com.cell.b", null);
		android.graphics.Point size = new android.graphics.Point();
		windowManager.getDefaultDisplay().getRealSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
	}

	/**
	 * Broadcasts one command with the action as an int extra. An open command carrying
	 * cell_package_name also gets icon_w 0.5 and icon_h 0.25, the screen fractions the window
	 * takes. Idling afterwards delivers the broadcast and runs posted window changes before the
	 * caller asserts.
	 */
	private void send(int action, String extraName, String extra) {
		Intent intent = new Intent(receiverAction).putExtra("action", action);
		if ("cell_package_name".equals(extraName)) {
			intent.putExtra(extraName, extra).putExtra("icon_w", 0.5d).putExtra("icon_h", 0.25d);
		} else if (extraName != null) {
			intent.putExtra(extraName, extra);
		}
		app.sendBroadcast(intent);
		shadowOf(app.getMainLooper()).idle();
	}

	/**
	 * Views currently added through the window manager, read from Robolectric's shadow; an empty
	 * list means no cell window is shown.
	 */
	private List<View> windows() {
		return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windowManager)).getViews();
	}

	/**
	 * Layout params of the first window; callers use it only while a window is shown, since get(0)
	 * throws on an empty list.
	 */
	private WindowManager.LayoutParams params() {
		return (WindowManager.LayoutParams) windows().get(0).getLayoutParams();
	}

	@Test
	public void serviceSchedulesSyncHostsEngineAndShowsCellWindows() throws Exception {
		// Creating the service must schedule a repeating RTC_WAKEUP alarm every 86400000 ms (24
		// hours) that starts DynamicResourceService with op "7".
		cloudymoutainsWallpaper service = WallpaperHost.createService();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(86400000L, alarm.getIntervalMs());
		Intent sync = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(DynamicResourceService.class.getName(), sync.getComponent().getClassName());
		assertEquals("7", sync.getStringExtra("op"));

		E3dLiveWallpaperService.E3dEngine engine =
				(E3dLiveWallpaperService.E3dEngine) WallpaperHost.startEngine(service, false);
		assertTrue(engine.getNativeWrapper() instanceof DynamicRenderer);
		// The non-preview engine must be the newest weak reference in the static engines list.
		assertSame(engine, E3dLiveWallpaperService.engines.get(E3dLiveWallpaperService.engines.size() - 1).get());
		// Waits until native setup gives the renderer a non-zero class id, so the cell commands
		// below act on an initialised renderer.
		TestHost.waitUntil(() -> engine.getNativeWrapper().mNativeClassId != 0);

		// Action 1 opens com.cell.a at half the width and a quarter of the height, e.g. 240x200 on
		// a 480x800 screen, placed top-right, and stores a non-zero value under display_ plus the
		// package.
		send(1, "cell_package_name", "com.cell.a");
		assertEquals(1, windows().size());
		assertTrue(windows().get(0) instanceof DynamicView);
		assertEquals(screenWidth / 2, params().width);
		assertEquals(screenHeight / 4, params().height);
		assertEquals(Gravity.TOP | Gravity.RIGHT, params().gravity);
		assertNotEquals(0L, app.getSharedPreferences(DynamicPrefers.NAME, 0).getLong("display_com.cell.a", 0));

		// Action 3 reads "width,height,corner": corner 1 moves the window to top-left and the
		// height becomes half the screen.
		send(3, "size", "0.5,0.5,1");
		assertEquals(Gravity.TOP | Gravity.LEFT, params().gravity);
		assertEquals(screenHeight / 2, params().height);

		// hiding the wallpaper pauses the renderer, which closes the window (action 2)
		engine.onVisibilityChanged(false);
		shadowOf(app.getMainLooper()).idle();
		assertEquals(0, windows().size());

		send(1, "cell_package_name", "com.cell.b");
		assertEquals(1, windows().size());
		// Destroying the service removes the window and cancels the alarm, and a later open
		// broadcast adds nothing.
		service.onDestroy();
		assertEquals(0, windows().size());
		assertNull(alarms.getNextScheduledAlarm());
		send(1, "cell_package_name", "com.cell.a");
		assertEquals(0, windows().size());
	}

	@Test
	public void receiverIgnoresPathsOutsideTheFolderAndASecondCell() throws Exception {
		// The receiver needs a signature-level permission, rejects a package name leading out of
		// the folder, drops resizes while closed and keeps the first window when a second cell is
		// sent.
		WallpaperHost.createService();
		// only senders that hold the app's signature permission reach the receiver
		for (ShadowApplication.Wrapper wrapper : shadowOf(TestHost.app()).getRegisteredReceivers()) {
			if (wrapper.intentFilter.matchAction(receiverAction)) {
				assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.getPackageManager()
						.getPermissionInfo(wrapper.broadcastPermission, 0).protectionLevel);
			}
		}
		// "../x" would resolve outside the dynamic folder, so no window opens.
		send(1, "cell_package_name", "../x");
		assertEquals(0, windows().size());
		// A resize with no open window does not create one.
		send(3, "size", "0.5,0.5,1");
		assertEquals(0, windows().size());

		send(1, "cell_package_name", "com.cell.a");
		View first = windows().get(0);
		// A second open while a window is shown leaves the same view in place.
		send(1, "cell_package_name", "com.cell.b");
		assertEquals(1, windows().size());
		assertSame(first, windows().get(0));
	}

	@Test
	public void receiverMovesTheWindowToEachCorner() {
		WallpaperHost.createService();
		send(1, "cell_package_name", "com.cell.a");
		// Expected gravity for corners 1 to 5, looked up as corner - 1.
		int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.CENTER,
				Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};
		for (int corner = 1; corner <= 5; corner++) {
			send(3, "size", "0.2,0.1," + corner);
			assertEquals(gravities[corner - 1], params().gravity);
			// Width stays 0.2 of the screen for every corner, e.g. 96 on a 480-wide screen.
			assertEquals((int) (0.2 * screenWidth), params().width);
		}
		// Action 3 with no size extra puts the window back in the centre.
		send(3, null, null);
		assertEquals(Gravity.CENTER, params().gravity);
		// Action 2 closes the window.
		send(2, null, null);
		assertEquals(0, windows().size());
	}

	@Test
	public void cellRendererResizesAndClosesItsOwnWindow() {
		WallpaperHost.createService();
		send(1, "cell_package_name", "com.cell.a");
		// Reads the cell view's renderer from its private wrapper field, so the test can send
		// commands as the cell would.
		ZipWallpaperRenderer renderer = org.robolectric.util.ReflectionHelpers.getField(windows().get(0), "wrapper");
		// Command 900 takes the same "width,height,corner" string: corner 5 is bottom-right and
		// the height is 0.3 of the screen.
		renderer.onCommand(900, "0.4,0.3,5");
		// Runs any window update the command posted to the main looper.
		shadowOf(app.getMainLooper()).idle();
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, params().gravity);
		assertEquals((int) (0.3 * screenHeight), params().height);
		// Command 653 closes the window that belongs to this renderer.
		renderer.onCommand(653, "");
		shadowOf(app.getMainLooper()).idle();
		assertEquals(0, windows().size());
	}
}
