/*
 * Runs the live wallpaper with a DynamicRenderer and manages an overlay driven by broadcasts.
 * onCreate schedules a daily repeating alarm that starts DynamicResourceService with op "7", and
 * registers DynamicReceiver for a package-scoped action guarded by a package permission. The
 * receiver creates, resizes, repositions or removes a DynamicView held by a DynamicController. It
 * shares the dynamicView and dynamicController fields with onDestroy, which cancels the alarm,
 * unregisters the receiver and removes any overlay still shown.
 */
package com.bririlor.lwp.cloudymoutains;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.easy3d.core.JellyFishNativeWrapper;
import com.easy3d.core.wallpaper.E3dLiveWallpaperService;
import com.myshare.dynamic.sdk.DynamicResourceService;
import com.myshare.dynamic.sdk.utils.DynamicPrefers;
import com.myshare.dynamic.sdk.utils.DynamicResourceUtil;
import com.xw.render.DynamicRenderer;
import com.ixvorix.utils.ScreenUtils;
import com.xw.view.dynamic.DynamicController;
import com.xw.view.dynamic.DynamicView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

public class cloudymoutainsWallpaper extends E3dLiveWallpaperService {

	@Override
	protected JellyFishNativeWrapper createRenderWrapper(
			E3dLiveWallpaperService service) {
		// A Handler built with no arguments binds to the looper of the thread calling this method,
		// so work posted through it runs on that thread.
		return new DynamicRenderer(getBaseContext(), new Handler());
	}

	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;
	private DynamicReceiver dynamicReceiver = null;

	@Override
	public void onCreate() {
		super.onCreate();
		if (alarmManager == null) {
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		}
		// A fresh instance starts with a null alarmIntent, so this only clears an alarm left by an
		// earlier onCreate on the same instance.
		if (alarmIntent != null ) {
			alarmManager.cancel(alarmIntent);
			alarmIntent = null;
		}
		Random random = new Random(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		// daily, at a random minute between 8:00 and 8:29
		calendar.set(Calendar.HOUR_OF_DAY, 8);
		calendar.set(Calendar.MINUTE, random.nextInt(30));
		Intent serviceIntent = new Intent(this, DynamicResourceService.class);
		serviceIntent.putExtra("op", "7");
		// With request code 0 and flags 0, a matching PendingIntent that already exists is
		// returned instead of a new one.
		alarmIntent = PendingIntent.getService(this, 0, serviceIntent, 0);
		// The Calendar keeps today's date and the current seconds, and only the hour and minute
		// change. For example, at 14:00 with a random minute of 17, the first trigger is 8:17
		// tomorrow because a day is added. At 7:00 the first trigger is also tomorrow, so today's
		// slot is always skipped.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, alarmIntent);
		if (dynamicReceiver == null) {
			dynamicReceiver = new DynamicReceiver();
			IntentFilter receiverFilter = new IntentFilter(getBaseContext()
					.getPackageName() + ".dynamic_receiver");
			// Only senders that hold the package's DYNAMIC_RECEIVER permission can deliver to this
			// receiver. The null check above keeps it from being registered twice.
			registerReceiver(dynamicReceiver, receiverFilter, getBaseContext()
					.getPackageName() + ".permission.DYNAMIC_RECEIVER", null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (alarmManager != null && alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
		}
		if (dynamicReceiver != null) {
			unregisterReceiver(dynamicReceiver);
			dynamicReceiver = null;
			// The overlay is removed here only when a receiver had been registered.
			if (dynamicController != null) {
				dynamicController.remove();
				dynamicView = null;
				dynamicController = null;
			}
		}
	}

	/**
	 * Dispatches on the int extra "action": 1 shows an overlay, 2 removes it, and 3 resizes and
	 * repositions it. Any other value, including the default 0 when the extra is absent, does
	 * nothing.
	 */
	class DynamicReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int action = intent.getIntExtra("action", 0);
			if (action == 1) {
				// At most one overlay is shown. A second show broadcast is ignored until action 2
				// clears both fields.
				if (null == dynamicView && null == dynamicController) {
					String packageName = intent
							.getStringExtra("cell_package_name");
					String dynamicFolder = DynamicResourceUtil
							.getDynamicFolder(context);
					String dynamicPath = dynamicFolder + File.separator + packageName;
					// A package name that leads outside the dynamic folder, such as one containing
					// "..", is rejected and both fields stay null.
					if (!isInsideFolder(dynamicFolder, dynamicPath)) {
						return;
					}
					dynamicView = new DynamicView(context, dynamicPath);
					dynamicController = new DynamicController(context, dynamicView);
					dynamicController.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
					double iconw = intent.getDoubleExtra("icon_w", 0);
					double iconh = intent.getDoubleExtra("icon_h", 0);
					// icon_w and icon_h are fractions of the screen: 0.25 on a 1080-pixel width
					// gives 270 pixels. Missing extras give a size of 0.
					dynamicController.setSize(
							(int) (iconw * getScreenSize().x),
							(int) (iconh * getScreenSize().y));
					dynamicController.show();
					DynamicPrefers.saveLastDisplayTime(context, packageName,
							System.currentTimeMillis());
				}
			} else if (action == 2) {
				if (dynamicController != null) {
					dynamicController.remove();
					dynamicView = null;
					dynamicController = null;
				}
			} else if (action == 3) {
				if (dynamicController != null) {
					String sizeAndCorner = intent.getStringExtra("size");
					// Expects "width,height,corner" with width and height as screen fractions. For
					// example, "0.5,0.3,1" gives half the width, 30% of the height, and the
					// top-left corner.
					String[] splits = sizeAndCorner == null ? new String[0]
							: sizeAndCorner.split(",");
					int cornerType = 3;
					if (splits.length >= 2) {
						try {
							double width = Double.parseDouble(splits[0]);
							double height = Double.parseDouble(splits[1]);
							dynamicController.setSize((int)(width * ScreenUtils.getScreenSize(context).x),
									(int)(height * ScreenUtils.getScreenSize(context).y));
							// With only two parts, reading splits[2] throws after the size is
							// already set. The corner then stays 3 and the overlay is centered.
							cornerType = Integer.parseInt(splits[2]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// A cornerType outside 1 to 5 leaves the gravity unchanged, but update still
					// runs.
					switch (cornerType) {
					case 1:// left top
						dynamicController
								.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
						break;
					case 2:// right top
						dynamicController.setGravity(Gravity.TOP | Gravity.RIGHT, 0,
								0);
						break;
					case 3:// center
						dynamicController.setGravity(Gravity.CENTER, 0, 0);
						break;
					case 4:// left bottom
						dynamicController.setGravity(Gravity.BOTTOM | Gravity.LEFT,
								0, 0);
						break;
					case 5:// right bottom
						dynamicController.setGravity(Gravity.BOTTOM | Gravity.RIGHT,
								0, 0);
						break;
					}
					dynamicController.update();
				}
			}
		}
	}

	/**
	 * These are either both set or both null. Action 1 sets them, and action 2 or onDestroy clears
	 * them.
	 */
	DynamicView dynamicView;
	DynamicController dynamicController;

	/**
	 * Canonical paths resolve ".." parts and symbolic links before the prefix test. An IOException
	 * counts as outside.
	 */
	private static boolean isInsideFolder(String folder, String path) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The trailing separator makes "/a/dyn2" fail against the base "/a/dyn". The folder
			// itself also fails, since "/a/dyn" lacks the separator.
			return target.startsWith(base.endsWith(File.separator) ? base
					: base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Returns the width from display metrics and the full physical height where reflection allows
	 * it. It returns (0, 0) if the window service is missing or either size is not positive.
	 */
	private Point getScreenSize() {
		Point curScreenSize = new Point();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = wm.getDefaultDisplay();
			display.getMetrics(metrics);
			int height = metrics.heightPixels;

			// API levels 14 to 16 use getRawHeight and 17 or later use getRealSize. If reflection
			// fails, the metrics height is kept, which may leave out system bars.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

				try {
					height = (Integer) Display.class
							.getMethod("getRawHeight").invoke(display);
				} catch (Exception e) {
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try {
					Point realSize = new Point();
					Display.class.getMethod("getRealSize", Point.class)
							.invoke(display, realSize);
					height = realSize.y;
				} catch (Exception e) {
				}
			}

			int width = metrics.widthPixels;
			// Because curScreenSize starts at (0, 0), this test sets the size exactly when both
			// width and height are positive.
			if (width * height > 0 && (width > curScreenSize.x || height > curScreenSize.y)) {
				curScreenSize.set(width, height);
			}
		}
		return curScreenSize;
	}
}
